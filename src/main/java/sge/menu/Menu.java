/*
 * The contract for a selectable list: a selected index, a size, and choose, which acts on the
 * selection.
 */
package sge.menu;

public interface Menu {

	public int getSelected();
	public void setSelected(int selected);
	
	public void choose();
	
	public int getSize();
		
}
