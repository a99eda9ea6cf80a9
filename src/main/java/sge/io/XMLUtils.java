package sge.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The XMLUtils class to help with loading, saving and modifying xml documents.
 */
public abstract class XMLUtils {
	
	
	
	/**
	 * Load the document from the given file.
	 * 
	 * @param file The file containing the xml.
	 * @return The document representing the xml.
	 */
	public static Document load(File file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or external DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			return parser.parse(file);
		}
		
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
	/**
	 * Save the document to the given file.
	 * 
	 * @param document The document for saving.
	 * @param file The file to save the document to.
	 */
	public static void save(Document document, File file) {
		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			
			Source source = new DOMSource(document);
			
			// An existing file is overwritten, in UTF-8 as the XML declaration says.
			FileOutputStream stream = new FileOutputStream(file);
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
			Result output = new StreamResult(writer);
			
			try {
				transformer.transform(source, output);
			} finally {
				writer.close();
			}
		}
		
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
	/**
	 * Get the string from an element.
	 * 
	 * @param element The xml element value string to get.
	 * @return The rendered value.
	 */
	public static String getString(Element element) {
		// The element must have a child node, typically its text; an element with no child gives a
		// NullPointerException.
		String string = element.getFirstChild().getNodeValue();
		
		// The literal text "null" and "emptyString" are the markers written by setString; they are
		// mapped back here so that both null and "" round-trip.
		if (string.equals("null")) {
			return null;
		}
		
		if (string.equals("emptyString")) {
			return "";
		}
		
		return string;
	}
	
	
	
	/**
	 * Get the string from an element.
	 * 
	 * @param element The xml element with the tag name.
	 * @param tagname The tag name to use.
	 * @return The rendered value.
	 */
	public static String getString(Element element, String tagname) {
		// Only the first descendant with this tag is used, searched at any depth rather than only
		// among direct children.
		return getString((Element) (element.getElementsByTagName(tagname).item(0)));
	}
	
	
	
	/**
	 * Get an int from an element.
	 * 
	 * @param element The element for the int.
	 * @return The rendered value.
	 */
	public static int getInt(Element element) {
		return Integer.parseInt(getString(element));
	}
	
	
	
	/**
	 * Get an int from an element.
	 * 
	 * @param element The element with the tag name.
	 * @param tagname The tag name to use.
	 * @return The rendered value.
	 */
	public static int getInt(Element element, String tagname) {
		return Integer.parseInt(getString(element, tagname));
	}
	
	
	
	/**
	 * Get an int array from an element with the named tag.
	 * 
	 * @param element The element with the tag name.
	 * @param tagname The tag name to use.
	 * @return A integer array with the split values.
	 */
	public static int[] getIntArray(Element element, String tagname) {
		String string = getString(element, tagname);
		// A comma-separated list such as "3,4,5" gives {3, 4, 5}; spaces around the numbers make
		// parseInt throw.
		String[] nums = string.split(",");
		int[] array = new int[nums.length];
		
		for (int i=0;i<nums.length;i++) {
			array[i] = Integer.parseInt(nums[i]);
		}
		
		return array;
	}
	
	
	
	/**
	 * Get a long from an element.
	 * 
	 * @param element The element for the long.
	 * @return The rendered value.
	 */
	public static long getLong(Element element) {
		return Long.parseLong(getString(element));
	}
	
	
	
	/**
	 * Get a long from an element.
	 * 
	 * @param element The element with the tag name.
	 * @param tagname The tag name for the long.
	 * @return The rendered value.
	 */
	public static long getLong(Element element, String tagname) {
		return Long.parseLong(getString(element, tagname));
	}
	
	
	
	/**
	 * Get a boolean from an element.
	 * 
	 * @param element The element for the boolean.
	 * @return The rendered value.
	 */
	public static boolean getBoolean(Element element) {
		// Any text other than "true" (ignoring case) reads as false, and no exception is thrown.
		return Boolean.parseBoolean(getString(element));
	}
	
	
	
	/**
	 * Get a boolean from an element.
	 * 
	 * @param element The element with the tag name.
	 * @param tagname The tag name to use.
	 * @return The rendered value.
	 */
	public static boolean getBoolean(Element element, String tagname) {
		return Boolean.parseBoolean(getString(element, tagname));
	}
	
	
	
	/**
	 * Get a float from an element.
	 * 
	 * @param element The element for the float.
	 * @return The rendered value.
	 */
	public static float getFloat(Element element) {
		return Float.parseFloat(getString(element));
	}
	
	
	
	/**
	 * Get a float from an element.
	 * 
	 * @param element The element with the tag name to use.
	 * @param tagname The tag name.
	 * @return The rendered value.
	 */
	public static float getFloat(Element element, String tagname) {
		return Float.parseFloat(getString(element, tagname));
	}
	
	
	
	/**
	 * Get a list with the found elements.
	 * 
	 * @param element The element to use for the tag.
	 * @param tagname The tag name to use.
	 * @return The list of elements.
	 */
	public static List<Element> getElements(Element element, String tagname) {
		List<Element> elements = new LinkedList<Element>();
		NodeList list = element.getElementsByTagName(tagname);

		for (int i = 0; i < list.getLength(); i++) {
			elements.add((Element) (list.item(i)));
		}

		return elements;
	}

	
	
	/**
	 * Get an element with the named tag.
	 * 
	 * @param element The element to use.
	 * @param tagname The tag name to use.
	 * @return The found element.
	 */
	public static Element getElement(Element element, String tagname) {
		// Returns null when no descendant has the tag.
		return (Element) element.getElementsByTagName(tagname).item(0);
	}
	
	
	
	/**
	 * Does this element have a sub element by a given name?
	 * 
	 * @param element The element to use.
	 * @param tagname The tag name to use.
	 * @return True if the element has the sub element. False if it doesn't.
	 */
	public static boolean hasElement(Element element, String tagname) {
		if (element.getElementsByTagName(tagname).getLength() > 0) {
			return true;
		}
		
		else {
			return false;
		}
	}
	
	
	
	/**
	 * Get an element with a tag path. Typically an XPATH. This isn't as good as XPATH.
	 * 
	 * @param element The element to start at (Probably the root)
	 * @param path The subtags to use.
	 * @return The tag associated with the last path item.
	 */
	public static Element getElement(Element element, String[] path) {
		for (int i = 0; i < path.length; i++) {
			// Each step searches all descendants of the previous result, so a path such as
			// {"a","b"} finds the first "b" anywhere under the first "a". A missing step makes the
			// next step throw.
			element = getElement(element, path[i]);
		}
		
		return element;
	}
	
	
	
	/**
	 * Set an element with a string.
	 * 
	 * @param element The element to use.
	 * @param value The string to use for the value.
	 */
	public static void setString(Element element, String value) {
		// null and "" are stored as marker strings because an empty text value could not be told
		// apart from a missing one on reading; getString reverses this.
		if (value == null) {
			value = "null";
		}
		
		else if (value.equals("")) {
			value = "emptyString";
		}
		
		// The element must already have a child text node; this overwrites it rather than creating
		// it.
		element.getFirstChild().setNodeValue(value);
	}
	
	
	
	/**
	 * Set an element associated with the tag to the string value.
	 * 
	 * @param element The element the set the value for.
	 * @param tagname The tag name for the element.
	 * @param value The string to set the value to.
	 */
	public static void setString(Element element, String tagname, String value) {
		setString((Element) element.getElementsByTagName(tagname).item(0), value);
	}
	
	
	
	/**
	 * Set an elements value to an int.
	 * 
	 * @param element The element to set.
	 * @param value The int value to use.
	 */
	public static void setInt(Element element, int value) {
		setString(element, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element with the tagname to an int.
	 * 
	 * @param element The element to get the element with the tag name.
	 * @param tagname The tag name for the element.
	 * @param value The int value to use.
	 */
	public static void setInt(Element element, String tagname, int value) {
		setString(element, tagname, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element to a long.
	 * 
	 * @param element The element to set.
	 * @param value The long value to use.
	 */
	public static void setLong(Element element, long value) {
		setString(element, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element with the tag name to a long value.
	 * 
	 * @param element The element to get the element with the tag name.
	 * @param tagname The tag name for the element;
	 * @param value The long value to set.
	 */
	public static void setLong(Element element, String tagname, long value) {
		setString(element, tagname, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element to a boolean value.
	 * 
	 * @param element The element to set.
	 * @param value The boolean value to use.
	 */
	public static void setBoolean(Element element, boolean value) {
		setString(element, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element with the tag name to a boolean value.
	 * 
	 * @param element The element to get the element to set from.
	 * @param tagname The tag name to use.
	 * @param value The boolean value.
	 */
	public static void setBoolean(Element element, String tagname, boolean value) {
		setString(element, tagname, String.valueOf(value));
	}
	
	
	
	/**
	 * Set a float value for the element.
	 * 
	 * @param element The element to use.
	 * @param value The float value to set.
	 */
	public static void setFloat(Element element, float value) {
		setString(element, String.valueOf(value));
	}
	
	
	
	/**
	 * Set an element with the tag to a float value.
	 * 
	 * @param element The element to get the sub element from.
	 * @param tagname The tag name to use.
	 * @param value The float value.
	 */
	public static void setFloat(Element element, String tagname, float value) {
		setString(element, tagname, String.valueOf(value));
	}
	
	
	
}
