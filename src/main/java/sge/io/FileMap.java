/*
 * Reads a text file line by line into this map, using each line's text before "::" as the key and
 * after it as the value; a repeated key keeps its last value. Any line that does not split into
 * exactly two parts, or any read failure, makes the constructor throw a RuntimeException.
 */
package sge.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

/**
 * Expected form of input file is "key::value";
 *
 *
 */
public class FileMap extends HashMap<String, String> {
	
	
	
	private static final long serialVersionUID = 1L;
	
	
	
	public FileMap(File file) {
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			
			while (reader.ready()) {
				final String line = reader.readLine();
				final String[] array = line.split("::");
				if (array.length != 2) {
					throw new RuntimeException("Invalid MapFile" + line);
				}
				this.put(array[0], array[1]);
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
}
