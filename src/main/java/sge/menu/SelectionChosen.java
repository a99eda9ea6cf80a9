/*
 * A message sent when a menu entry is chosen, holding the menu and the chosen index; its text
 * reads, for example, "Selection 2 Chosen".
 */
package sge.menu;

import sge.event.EMessage;

public class SelectionChosen extends EMessage {

	private static final long serialVersionUID = 1L;
	
	private Menu menu;
	private int selection;
	
	public SelectionChosen(Menu menu, int selection) {
		super("Selection "+selection+" Chosen");
		
		this.menu = menu;
		this.selection = selection;
	}
	
	public Menu getMenu() { return menu; }
	public int getSelection() { return selection; }

}
