/*
 * A string menu listing every file found recursively under the working directory, passed through
 * an optional FilenameFilter and sorted, with file names as labels. When a SelectionChosen
 * arrives, the file at the chosen index is passed to fileChosen. The constructor registers
 * ClearFiles ahead of the other commands and UpdateFiles behind them.
 */
package sge.menu;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import sge.Command;

public abstract class FileMenuSession extends StringMenuSession {

	private class UpdateFiles implements Command {
		public void invoke() {
			updateFiles();
		}
	}
	
	private class ClearFiles implements Command {
		public void invoke() {
			files.clear();
		}
	}
	
	private FilenameFilter filter;
	
	/**
	 * Runs parallel to the menu labels: index i holds the file whose name is label i, so it must
	 * be rebuilt together with setList.
	 */
	private List<File> files = new ArrayList<File>();
	
	public FileMenuSession() {
		appendToBoth( new UpdateFiles() );
		prependToBoth( new ClearFiles() );
	}
	
	public void setFilter(FilenameFilter filter) {
		this.filter = filter;
	}
	
	public FilenameFilter getFilter() {
		return filter;
	}
	
	protected abstract void fileChosen(File file);
	
	public void received(SelectionChosen option, long timestamp) {
		fileChosen(files.get(option.getSelection()));
	}
	
	protected void updateFiles() {
		Stack<File> stack = new Stack<File>();
		stack.push(new File(System.getProperty("user.dir")));
    
		while (!stack.isEmpty()) {
			File dir = stack.pop();
			// The filter also sees directories, so a filter that rejects a directory skips
			// everything inside it.
			File[] entries = (getFilter() != null) ? dir.listFiles(getFilter()) : dir.listFiles();
			// unreadable directories yield no listing
			if (entries == null)
				continue;
			for (File file : entries) {
				if (file.isDirectory())
					stack.push(file);
				else
					files.add(file);
			}
		}
		
		File[] list = files.toArray(new File[0]);
		// File ordering compares paths, so the sorted list groups files by directory.
		Arrays.sort(list);
		
		// Refills the list in sorted order so file indexes match the menuList labels.
		files.clear();
		
		List<String> menuList = new ArrayList<String>();
		for (File file : list) {
			files.add(file);
			menuList.add(file.getName());
		}
		
		setList(menuList);
	}
}
