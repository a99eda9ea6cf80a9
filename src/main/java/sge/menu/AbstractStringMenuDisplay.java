/*
 * Renders a menu as text on each GLDisplay event. It looks up the registered Menu and
 * StringMenuInterpretation, then calls beforeDisplay, then display once per entry with its label
 * and whether that entry is selected, then afterDisplay. Subclasses supply the per-entry drawing
 * and may override the two hooks.
 */
package sge.menu;

import javax.media.opengl.GL;

import sge.jogl.GLComponent;
import sge.jogl.GLDisplay;

public abstract class AbstractStringMenuDisplay extends GLComponent {

	public AbstractStringMenuDisplay() {
		addDependency(Menu.class);
		addDependency(StringMenuInterpretation.class);
	}
	
	public Menu getMenu() { return (Menu) get(Menu.class); }
	public StringMenuInterpretation getStringMenuInterpretation() { return (StringMenuInterpretation) get(StringMenuInterpretation.class); }
	
	public void received(GLDisplay e, long timestamp) {
		GL gl = e.getDrawable().getGL();
		Menu menu = getMenu();
		
		beforeDisplay(gl);
		
		for (int i=0;i<menu.getSize();i++) {
			boolean selected;
			if (menu.getSelected() == i) 
				selected = true;
			else 
				selected = false;
			// Labels are fetched by index, so the interpretation must answer for every index from
			// 0 to getSize()-1.
			String string = getStringMenuInterpretation().getString(i);
			display(gl, string, i, selected);
		}
		
		afterDisplay(gl);
	}
	
	protected void beforeDisplay(GL gl) { }
	protected void afterDisplay(GL gl) { }
	
	protected abstract void display(GL gl, String s, int i, boolean selected);
	
}
