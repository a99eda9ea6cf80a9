/*
 * A CommandMenu with a DiffMenuController child, so paired integer inputs either move the
 * selection or choose.
 */
package sge.menu;

public class DiffCommandMenu extends CommandMenu {
	
	private DiffMenuController controller = new DiffMenuController();
	
	public DiffCommandMenu() {
		addChild(controller);
	}

}
