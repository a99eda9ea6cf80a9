package sge.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public abstract class FileUtils {
	
	
	
	/**
	 * Recursively walk (using a stack) through a folder matching the given filename filter.
	 * 
	 * @param rootDir
	 * @param filter
	 * @return A list of the files found.
	 */
	public static List<File> getFiles(final File rootDir, FilenameFilter filter) {
		
		// An explicit stack rather than recursion means deep folder trees cannot overflow the call
		// stack.
		Stack<File> stack = new Stack<File>();
		stack.push(rootDir);
		List<File> files = new ArrayList<File>();
		
		while (!stack.isEmpty()) {
			File dir = stack.pop();
			
			// listFiles returns null when dir is not a readable directory, which is then skipped.
			File[] listed = dir.listFiles(filter);
			for (File file : listed == null ? new File[0] : listed) {
				if (file.isDirectory()) {
					// Directories are only descended into, never added to the result; the filter
					// must accept them for them to be searched.
					stack.push(file);
				}
				
				else {
					files.add(file);
				}
			}
		}
		
		/* Sort the files*/
		File[] list = files.toArray(new File[0]);
		// Sorting by File's natural path order makes the result independent of traversal and
		// listing order.
		Arrays.sort(list);
		files.clear();
		
		for (File file : list) {
			files.add(file); 
		}
		
		return files;
	}
	
	
	
	/**
	 * Get all the lines from a filename.
	 * 
	 * @param file The file to use.
	 * @return An array of strings that are the lines in the file.
	 */
	public static String[] getLines(File file) {
		try (FileReader reader = new FileReader(file);
				BufferedReader buf = new BufferedReader(reader)) {
			List<String> list = new ArrayList<String>();

			while (true) {
				String string = buf.readLine();

				// readLine returns null only at end of file, so an empty line is kept as "".
				if (string == null) {
					break;
				}

				else {
					list.add(string);
				}
			}

			return list.toArray(new String[0]);
		}
		
		catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
		
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
}
