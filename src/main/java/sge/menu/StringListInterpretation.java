/*
 * Gives menu strings by index from a replaceable list, which starts empty; getString throws for an
 * index outside the list.
 */
package sge.menu;

import java.util.ArrayList;
import java.util.List;

public class StringListInterpretation implements StringMenuInterpretation {

	private List<String> list = new ArrayList<String>();
	
	public void setList(List<String> list) { this.list = list; }
	
	public List<String> getList() { return list; }
	
	public String getString(int i) { return list.get(i); }
	
}
