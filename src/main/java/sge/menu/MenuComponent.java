/*
 * A component that wraps a DefaultMenu and delegates the Menu methods to it. It reacts to EChoose
 * by calling choose and to EMoveSelected by moving the selection. Range checks on the selection
 * come from DefaultMenu.
 */
package sge.menu;

import sge.component.StandardComponent;

public class MenuComponent extends StandardComponent implements Menu {

	private DefaultMenu menu;
	
	//-------------------- --------------- Constructors ---------------- --------------------
	
	public MenuComponent() { this(1); }
	
	public MenuComponent(int size) {
		menu = new DefaultMenu(size);
	}
	
	//-------------------- --------------- Accessors ---------------- --------------------
	
	public int getSelected() { return menu.getSelected(); }
	public void setSelected(int selected) { menu.setSelected(selected); }
	
	public int getSize() { return menu.getSize(); }
	public void setSize(int size) { menu.setSize(size); }
	
	//-------------------- --------------- Listeners ---------------- --------------------
	
	public void choose() { menu.choose(); }
	public void received(EChoose ignored, long t) { choose(); }
	
	/**
	 * Clamps to the ends instead of wrapping. For example, with size 5 and selected 3, a distance
	 * of +4 gives 4 and a distance of -10 gives 0.
	 */
	public void received(EMoveSelected e, long t) {
		int dist = e.getDistance();
		int newSelected = getSelected()+dist;
		if(newSelected < 0)
			setSelected(0);
		else if(newSelected<getSize())
			setSelected(newSelected);
		else
			setSelected(getSize()-1);
	}
	
	
}
