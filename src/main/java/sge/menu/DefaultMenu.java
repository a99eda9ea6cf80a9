package sge.menu;

import sge.SGEException;

public class DefaultMenu implements Menu {

	private static final long serialVersionUID = 1L;
	private int selected;
	private int size;
	
	public DefaultMenu() { this(1); }
	
	public DefaultMenu(int size) {
		this.size = size;
		selected = 0;
	}
	
	/**
	 * @return the index of the element of the menu that is currently selected
	 */
	public int getSelected() { return selected; }
	
	/**
	 * set the index of the currently selected element of the menu
	 * @param selected
	 */
	public void setSelected(int selected) { 
		// Upper bound is the current size, so a menu of size 0 rejects every index, including 0.
		if (selected < 0 || selected >= getSize())
			throw new SGEException(
					MenuError.OUT_OF_BOUNDS,
					selected+": selected must be non-negative and less than "+getSize());
		this.selected = selected; 
	}
	
	/**
	 * @return the number of elements in the menu
	 */
	public int getSize() { return size; }
	
	/**
	 * Set the size of the menu.  If the currently selected index is not less
	 * than the new menu size, the last element of the menu becomes selected.
	 * @param size
	 */
	public void setSize(int size) { 
		// The old selection is read before the size changes. It is then clamped: size 3 with
		// selection 5 becomes selection 2. Size 0 sets it to 0 directly, because setSelected would
		// throw.
		int selected = getSelected();
		this.size = size; 
		if (size == 0)
			this.selected = 0;
		else if (selected < size)
			setSelected(selected);
		else
			setSelected(size-1);
	}
	
	/**
	 * this method must be overridden to actually do something ...
	 */
	public void choose() {}
	
	
}
