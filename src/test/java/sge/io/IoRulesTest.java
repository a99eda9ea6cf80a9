/*
 * Checks the sge.io classes against real files in a fresh temporary folder. Each test writes its
 * input through file(), runs the class under test and asserts on the result. openHandles() counts
 * this process's descriptors on a file through Linux's /proc/self/fd, so it can show that a reader
 * closed its file. The XML tests build a DOM with root(), fill it with the XMLUtils setters, and
 * read it back through saveAndLoad(), so every value passes through the file's text.
 */
package sge.io;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Rules of sge.io: the search and reading of FileUtils, the key::value format of FileMap, the
 * readers closing their files, the XMLUtils round trip through a file, and what SuffixFilter
 * accepts.
 */
public class IoRulesTest {

	/**
	 * The rule gives each test its own empty folder, so tests that reuse a name such as "map"
	 * never see each other's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Makes the missing parent folders, so nested paths such as "sub/deeper/d.txt" work, and
	 * replaces any file already at the path.
	 */
	private File file(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void getFilesRecursesFiltersAndSorts() throws IOException {
		File root = folder.getRoot();
		File z = file("z.txt", ""), a = file("a.txt", "");
		File c = file("sub/c.txt", ""), d = file("sub/deeper/d.txt", "");
		file("b.dat", "");
		// b.dat is left out, and sub is searched because SuffixFilter accepts directories. The
		// list is in path order: "a.txt" < "sub/c.txt" < "sub/deeper/d.txt" < "z.txt".
		assertEquals(Arrays.asList(a, c, d, z), FileUtils.getFiles(root, new SuffixFilter(".txt")));
		// a directory the filter refuses is not searched
		assertEquals(Arrays.asList(a, z), FileUtils.getFiles(root, (dir, name) -> name.endsWith(".txt")));
	}

	@Test
	public void getLinesKeepsEmptyLines() throws IOException {
		File file = file("lines", "one\n\nthree\n");
		// The final newline ends the third line without adding a fourth, empty entry, while the
		// blank middle line stays as "".
		assertArrayEquals(new String[] { "one", "", "three" }, FileUtils.getLines(file));
	}

	@Test
	public void fileMapReadsKeyValueLinesAndLaterKeyWins() throws IOException {
		// a::3 replaces a::1 under the same key, so the size is 2, not 3.
		Map<String, String> map = new FileMap(file("map", "a::1\nb::2\na::3\n"));
		assertEquals(2, map.size());
		assertEquals("3", map.get("a"));
		assertEquals("2", map.get("b"));
	}

	@Test
	public void fileMapRefusesInvalidLine() throws IOException {
		// The first text fails only at its second line, after a valid one; the second text has two
		// separators on one line.
		for (String text : new String[] { "a::1\nnovalue\n", "a::b::c\n" }) {
			File file = file("map", text);
			assertThrows(RuntimeException.class, () -> new FileMap(file));
		}
	}

	/** How many of this process's open file descriptors are on the file. */
	private static long openHandles(File file) throws IOException {
		long count = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// Each /proc/self/fd entry is a symbolic link to the opened path, which is
				// compared with the absolute path of the file.
				count += Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toAbsolutePath()) ? 1 : 0;
			} catch (IOException gone) {
				// closed meanwhile
			}
		}
		return count;
	}

	@Test
	public void readersCloseTheirFiles() throws IOException {
		File map = file("map", "a::1\n"), invalid = file("invalid", "novalue\n"), lines = file("lines", "one\n");
		new FileMap(map);
		assertThrows(RuntimeException.class, () -> new FileMap(invalid));
		FileUtils.getLines(lines);
		// A sum of 0 covers the successful read, the read that throws, and getLines.
		assertEquals(0, openHandles(map) + openHandles(invalid) + openHandles(lines));
	}

	/** A document with one element per tag, each holding a text node. */
	private Element root(String... tags) throws Exception {
		// Every element exists before the setters run, each with a text node of "x".
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("root");
		doc.appendChild(root);
		for (String tag : tags) {
			Element element = doc.createElement(tag);
			element.appendChild(doc.createTextNode("x"));
			root.appendChild(element);
		}
		return root;
	}

	private Element saveAndLoad(Element root) {
		File file = new File(folder.getRoot(), "doc.xml");
		// Every call writes and reads the same doc.xml.
		XMLUtils.save(root.getOwnerDocument(), file);
		return XMLUtils.load(file).getDocumentElement();
	}

	@Test
	public void stringsRoundTripIncludingNullAndEmptyMarkers() throws Exception {
		Element root = root("null", "empty", "text");
		// null and "" must still be told apart after the round trip through the file.
		XMLUtils.setString(root, "null", null);
		XMLUtils.setString(root, "empty", "");
		XMLUtils.setString(root, "text", "hello");
		Element loaded = saveAndLoad(root);
		assertNull(XMLUtils.getString(loaded, "null"));
		assertEquals("", XMLUtils.getString(loaded, "empty"));
		assertEquals("hello", XMLUtils.getString(loaded, "text"));
	}

	@Test
	public void typedValuesRoundTrip() throws Exception {
		Element root = root("i", "l", "b", "f", "a");
		XMLUtils.setInt(root, "i", -42);
		// 1L << 40 is 1099511627776, beyond int range, so an int round trip could not pass.
		XMLUtils.setLong(root, "l", 1L << 40);
		XMLUtils.setBoolean(root, "b", true);
		// 2.5 is exact in binary, which lets the comparison use a delta of 0.
		XMLUtils.setFloat(root, "f", 2.5f);
		// The array is stored as the text "3,4,5", and getIntArray parses it back to {3, 4, 5}.
		XMLUtils.setString(root, "a", "3,4,5");
		Element loaded = saveAndLoad(root);
		assertEquals(-42, XMLUtils.getInt(loaded, "i"));
		assertEquals(1L << 40, XMLUtils.getLong(loaded, "l"));
		assertTrue(XMLUtils.getBoolean(loaded, "b"));
		assertEquals(2.5f, XMLUtils.getFloat(loaded, "f"), 0);
		assertArrayEquals(new int[] { 3, 4, 5 }, XMLUtils.getIntArray(loaded, "a"));
	}

	@Test
	public void suffixFilterAcceptsDirectoriesAndRefusesHiddenFiles() throws IOException {
		// The folder's name lacks the suffix, yet it is accepted as a directory.
		File dir = folder.newFolder("plain");
		file(".hidden.txt", "");
		SuffixFilter filter = new SuffixFilter(".txt");
		assertTrue(filter.accept(folder.getRoot(), dir.getName()));
		assertTrue(filter.accept(folder.getRoot(), "x.txt"));
		assertFalse(filter.accept(folder.getRoot(), "x.dat"));
		// The name ends with ".txt" but starts with a dot, and it is refused.
		assertFalse(filter.accept(folder.getRoot(), ".hidden.txt"));
	}
}
