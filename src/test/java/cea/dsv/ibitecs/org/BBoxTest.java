/*
 * Exercises BBox through its command-line entry point and through both ways of loading the shared
 * test SVG: the path constructor, or the no-argument constructor followed by setFilename and then
 * init. Boxes are compared as x, y, width, height arrays.
 */
package cea.dsv.ibitecs.org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;

import org.junit.Test;

public class BBoxTest {

	static final String SVG = "src/test/resources/shapes.svg";

	/**
	 * Redirects System.out into memory so the text main prints can be returned; the finally block
	 * restores the real stream even if main throws, so later output is not lost.
	 */
	static String runMain(String query) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			BBox.main(new String[] { SVG, query });
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void mainPrintsTheBoxOrSaysThereIsNone() {
		assertTrue(runMain("//svg:rect[@id='box']").contains("Bounding Box: x=10.0 y=20.0 w=30.0 h=40.0"));
		assertTrue(runMain("//svg:polygon").contains("No bounding box calculated.."));
	}

	@Test
	public void measuresElementsOfALoadedFile() {
		BBox box = new BBox(SVG);
		assertArrayEquals(new double[] { 10, 20, 30, 40 }, box.getBBox("//svg:rect[@id='box']"), 1e-6);
		assertArrayEquals(new double[] { 95, 95, 10, 10 }, box.getBBox("//svg:circle"), 1e-6);
		assertArrayEquals(new double[] { 50, 60, 40, 30 }, box.getBBox("//svg:g[@inkscape:label='pair']"), 1e-6);
		// A malformed XPath, a query matching nothing and an empty group each give null rather
		// than an exception.
		assertNull(box.getBBox("//svg:rect["));
		assertNull(box.getBBox("//svg:rect[@id='none']"));
		assertNull(box.getBBox("//svg:g[@id='empty']"));
	}

	@Test
	public void loadsTheFileNamedBeforeInit() {
		BBox box = new BBox();
		box.setFilename(SVG);
		box.init();
		assertArrayEquals(new double[] { 95, 95, 10, 10 }, box.getBBox("//svg:circle"), 1e-6);

		BBox missing = new BBox();
		missing.setFilename("src/test/resources/missing.svg");
		// The file is only read in init, so a missing path fails there as UncheckedIOException,
		// not in setFilename.
		assertThrows(UncheckedIOException.class, missing::init);
	}
}
