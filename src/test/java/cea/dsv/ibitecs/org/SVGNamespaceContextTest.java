/*
 * Checks that SVGNamespaceContext maps the svg, inkscape and sodipodi prefixes to their URIs and
 * back, and what it answers for an unknown prefix or URI.
 */
package cea.dsv.ibitecs.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SVGNamespaceContextTest {

	@Test
	public void mapsTheThreePrefixesBothWays() {
		SVGNamespaceContext ns = new SVGNamespaceContext();
		String[][] pairs = {
			{ "svg", "http://www.w3.org/2000/svg" },
			{ "inkscape", "http://www.inkscape.org/namespaces/inkscape" },
			{ "sodipodi", "http://sodipodi.sourceforge.net/DTD/sodipodi-0.dtd" } };
		for (String[] p : pairs) {
			assertEquals(p[1], ns.getNamespaceURI(p[0]));
			assertEquals(p[0], ns.getPrefix(p[1]));
		}
		// An unknown prefix resolves to an empty string, while an unknown URI gives null.
		assertEquals("", ns.getNamespaceURI("xlink"));
		assertNull(ns.getPrefix("http://www.w3.org/1999/xlink"));
	}
}
