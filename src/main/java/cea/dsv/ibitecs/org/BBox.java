package cea.dsv.ibitecs.org;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGRect;

/**
 * This is an example on how to calculate a Bounding Box for an SVG element
 * using the Batik library. See the main() function for an example on how to use it
 *
 */
public class BBox {
	
	/**
	 * SVG Document that will be loaded
	 */
	public String Filename;




	/*
	 * Batik Stuff 
	 */
	public SVGDocument doc;
	public XPath xpath;
	public Node root;

	
	/**
	 * Constructor, initializes the class and loads the SVG Document
	 * @param filename of the SVG Document that needs to be loaded..
	 * @see init
	 */
	public BBox (String filename) {
		Filename = filename;
		init ();
	}

	/**
	 * This constructor does not load anything; call setFilename and then init before getBBox.
	 */
	public BBox() {
		
	}

	public String getFilename() {
		return Filename;
	}

	/**
	 * Changing the name does not reload the document until init is called again.
	 */
	public void setFilename(String filename) {
		Filename = filename;
	}
	
	/**
	 * This function calculates the bounding box of an element defined in
	 * a xpath query inside the loaded SVG Document. It returns null if 
	 * either the xpath query wasn't correct or the bounding box was empty
	 * @param xpathQuery to execute against the SVG Document
	 * @return double[] containing ( x, y, width, height) or null
	 */
	public double[] getBBox (String xpathQuery) {
		double boxlist[];

		try {
			XPathExpression expr = xpath.compile(xpathQuery);
			NodeList nodes = (NodeList) expr.evaluate (doc, XPathConstants.NODESET);
			// There should e only 1 elemenent
			if (nodes.getLength ()>0) {
				// Only the first match is measured; any further matches are ignored.
				Node node = nodes.item (0);
				// The query must select an element that implements SVGLocatable, such as a shape
				// or group; other nodes such as attributes or text make this cast throw, and that
				// exception is not caught here.
				SVGRect bbox = ((SVGLocatable)node).getBBox();
				// Element has no bounding box..
				if (bbox == null)
					return (null);

				// The array order is x, y, width, height, which main relies on when printing.
				boxlist = new double[4];
				boxlist[0] = bbox.getX();
				boxlist[1] = bbox.getY();
				boxlist[2] = bbox.getWidth();
				boxlist[3] = bbox.getHeight();
				return (boxlist);
			}
		} catch (XPathExpressionException ex) {
			System.err.println("XPath Error: "+ex.getMessage());
		}
		return (null);
	}
	
	/**
	 * Initializes the loading process of the SVG Document and initializes the Batik structures
	 * to allow execution of XPath queries on the loaded data
	 */
	public void init () {
		try {
			String parser = XMLResourceDescriptor.getXMLParserClassName ();
			SAXSVGDocumentFactory f = new SAXSVGDocumentFactory (parser);
			File file = new File (Filename);
			URI uri = file.toURI ();
			doc = f.createSVGDocument (uri.toString());
			root = doc.getRootElement ();
			UserAgent userAgent = new UserAgentAdapter ();
			DocumentLoader loader = new DocumentLoader (userAgent);
			BridgeContext ctx = new BridgeContext (userAgent, loader);
			// The dynamic state keeps the bridge attached, so DOM elements can report their
			// geometry after the build.
			ctx.setDynamicState (BridgeContext.DYNAMIC);
			GVTBuilder builder = new GVTBuilder ();
			// The graphics tree must be built before getBBox can return geometry, so init has to
			// run before any query.
			builder.build (ctx, doc);
		} catch (IOException ex) {
			System.err.println("Oopss. failed to read:"+ex.getMessage()+"\n");
			throw new UncheckedIOException(ex);
		}
		// XPath is set up only once the file has been read.
		XPathFactory factory = XPathFactory.newInstance ();
		xpath = factory.newXPath ();
		SVGNamespaceContext ns = new SVGNamespaceContext ();
		xpath.setNamespaceContext (ns);
	}

    
    /**
     * Main test program for this class, simple command line parser
     * @param args
     */
    public static void main (String[] args) {
		System.out.println ("Batik Bounding Box Test..");

		// Instantiate the object, so we can use it..
		BBox boxTest = new BBox (args[0]);

		// The first argument is the file and the second is the query, so both are required.
		double[] res = boxTest.getBBox (args[1]);
		if (res!=null)
			System.out.println ("Bounding Box: x="+res[0]+" y="+res[1]+" w="+res[2]+" h="+res[3]);
		else
			System.out.println ("No bounding box calculated..");
	}

}
