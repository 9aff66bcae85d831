package cea.dsv.ibitecs.org;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

/**
 * A basic implementation of a Namespace context for SVG, supports 3 namespaces, to use
 * with XPath queries on documents loaded by the Batik library (see also: BBox.java)
 *
 */
public class SVGNamespaceContext implements NamespaceContext {

    public SVGNamespaceContext() {
    }

    public String getNamespaceURI(String prefix) {
	// Queries must use the svg prefix for SVG elements, because unprefixed XPath names match only
	// elements with no namespace.
	if (prefix.equals("svg"))
	    return "http://www.w3.org/2000/svg";
	if (prefix.equals("inkscape"))
	    return "http://www.inkscape.org/namespaces/inkscape";
	if (prefix.equals("sodipodi"))
	    return "http://sodipodi.sourceforge.net/DTD/sodipodi-0.dtd";
	// An unknown prefix maps to the empty string, meaning no namespace.
	return "";
    }

    public String getPrefix(String namespaceURI) {
	if (namespaceURI.equals("http://www.w3.org/2000/svg"))
	    return "svg";
	if (namespaceURI.equals("http://www.inkscape.org/namespaces/inkscape"))
	    return "inkscape";
	if (namespaceURI.equals("http://sodipodi.sourceforge.net/DTD/sodipodi-0.dtd"))
	    return "sodipodi";
	return (null);
    }

    public Iterator getPrefixes(String namespaceURI) {
	return (null);
    }
    
}
