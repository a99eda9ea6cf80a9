package sge.io;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A file filter that uses a suffix for matching.
 * 
 */
public class SuffixFilter implements FilenameFilter {
	
	
	
	private String suffix;
	
	
	
	/**
	 * Create a suffix filter based on the given string.
	 * 
	 * @param suffix The suffix string to accept.
	 */
	public SuffixFilter(String suffix) {
		this.suffix = suffix;
	}
	
	
	
	public boolean accept(File parent, String name) {
		File file = new File(parent, name);
		
		// Directories are always accepted so that getFiles can recurse into them whatever their
		// name.
		if (file.isDirectory()) {
			return true;
		}
		
		// Hidden files are rejected even when their name ends with the suffix.
		if (!file.isHidden()) {
			return name.endsWith(this.suffix);
		}
		
		else {
			return false;
		}
	}
	
	
	
}
