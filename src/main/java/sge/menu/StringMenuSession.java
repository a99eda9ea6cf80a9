/*
 * A session that shows a list of strings as a menu. It registers a BroadcastMenu and a
 * StringListInterpretation under the Menu and StringMenuInterpretation keys, adds a
 * DefaultStringMenuDisplay to draw them, and adds a DiffMenuController for input. Choosing
 * broadcasts SelectionChosen, which subclasses can handle.
 */
package sge.menu;

import java.util.List;

import sge.session.StandardSession;

public class StringMenuSession extends StandardSession {

	private BroadcastMenu broadcastMenu = new BroadcastMenu();
	private StringListInterpretation interp = new StringListInterpretation();
	private DefaultStringMenuDisplay display = new DefaultStringMenuDisplay();
	
	public StringMenuSession() {
		addChild(broadcastMenu);
		register(Menu.class, broadcastMenu);
		
		register(StringMenuInterpretation.class, interp);
		
		addChild(display);
		
		addChild( new DiffMenuController() );
	}
	
	public void setList(List<String> list) {
		// The size is set from the list first, which pulls the selection back into range, and then
		// the labels are replaced to match.
		broadcastMenu.setSize(list.size());
		interp.setList(list);
	}
	
	public List<String> getList() { return interp.getList(); }
	
	public DefaultStringMenuDisplay getDisplay() { return display; }
	public void setMessage(String... message) { getDisplay().setMessage(message); }
	
	public void setBackground(String backgroundFile) { getDisplay().setBackground(backgroundFile); }
	
}
