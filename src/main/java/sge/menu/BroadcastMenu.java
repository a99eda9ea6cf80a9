/*
 * A menu component that, when an entry is chosen, broadcasts a SelectionChosen event carrying
 * itself and the selected index; it defaults to one entry.
 */
package sge.menu;

public class BroadcastMenu extends MenuComponent {

	public BroadcastMenu() {
		this(1);
	}
	
	public BroadcastMenu(int size) {
		super(size);
	}
	
	public void choose() {
		super.choose();
		broadcast(SelectionChosen.class, new SelectionChosen(this, getSelected()));
	}

}
