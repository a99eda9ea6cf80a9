/*
 * Draws the menu as a vertical scrolling list of labels over an optional textured background, with
 * message lines below it. A fractional position eases toward the selected index on each EUpdate,
 * and entries are placed relative to it, so the list slides when the selection changes. Setup
 * copies the current selection into position, so the list does not scroll in from entry 0.
 */
package sge.menu;

import java.awt.Color;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

import sge.Command;
import sge.event.EUpdate;
import sge.jogl.GLComponent;
import sge.jogl.GLUtil;

public class DefaultStringMenuDisplay extends GLComponent {

	private boolean initialized = false;
	private String background;
	private String[] message = {""};
	
	/**
	 * The fractional index of the entry drawn at y=0; it trails the selected index while the list
	 * animates.
	 */
	private double position = 0;
	private double x_offset = -7.0;
	
	public DefaultStringMenuDisplay() {
		addDependency(Menu.class);
		addDependency(StringMenuInterpretation.class);
		
		appendToBoth( new Setup() );
	}

	public class Setup implements Command {
		public void invoke() {
			position = getMenu().getSelected();
		}
	}
	
	
	@Override
	protected void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		super.reshape(drawable, x, y, width, height);
		// Scales the list's horizontal offset with the window width; for example, a width of 900
		// gives -5.0.
		x_offset = -width/180.0;
	}
	
	@Override
	protected void display(GLAutoDrawable drawable) {
		super.display(drawable);

		try {
			GL gl = drawable.getGL();
			
			setColor(gl, Color.white);		
			gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);			
			gl.glLoadIdentity();
			gl.glTranslatef(0.0f, 0.0f, -1.0f);
		
			if (getBackground() != null) {
				GLUtil.setTexture(gl, getBackground());
				gl.glColor3d(1.0,1.0,1.0);
				drawBackground(gl, getBackground());
			}

			
			// Draw list of menu options
			
			gl.glTranslated(x_offset, 0.0, -10.0);
			gl.glDisable(GL.GL_TEXTURE_2D);
			
			Menu menu = getMenu();
			for (int i=0;i<menu.getSize();i++) {
				double[] rgba = {1.0,1.0,1.0,1.0};
				if (i == menu.getSelected()) {
					// Zeroing blue on white makes the selected entry yellow.
					rgba[2] = 0.0;
				} 
					
				String string = getStringMenuInterpretation().getString(i);
				// Alpha fades with distance from position: 1 at y=0 and 0 at |y|=3. For example,
				// an entry two places away has y=1 and alpha 2/3.
				rgba[3] = 1.0-Math.abs(getY(i))/3.0;
				gl.glColor4dv(rgba, 0);
				drawString(gl, string, 0.0, getY(i));
			
			}

			// Undoes the list offset so the messages are placed from the origin rather than from
			// the list column.
			gl.glTranslated(-x_offset, 0.0, 0.0);
			gl.glTranslatef(2.0f,-1.0f, 0.0f);
			
			setColor(gl, Color.white);
			
			for (int i=0;i<getMessage().length;i++) {
				drawString(gl, getMessage()[i], 0, -i/2.0);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public Menu getMenu() {
		return (Menu) get(Menu.class);
	}

	public StringMenuInterpretation getStringMenuInterpretation() {
		return (StringMenuInterpretation) get(StringMenuInterpretation.class);
	}
	
	public void setBackground(String background) {
		this.background = background;
	}
	
	public String getBackground() {
		return background;
	}
	
	public void setMessage(String... message) {
		this.message = message;
	}
	
	public String[] getMessage() {
		return message;
	}
	
	public double getY(int i) {
		// Entries are half a unit apart, and entries before position get positive y; for example,
		// position 2 and i=0 give 1.0.
		return (position-i)/2.0;
	}
	
	private final double min_delta = 0.01;
	
	/**
	 * Each update moves position a twentieth of the remaining gap, with a step of at least
	 * min_delta, and snaps it once the gap is within min_delta. For example, with selected 3 and
	 * position 1 the step is 0.1; with a gap of 0.15 the step would be 0.0075, which is raised to
	 * 0.01.
	 */
	public void received(EUpdate e, long t) {
		int selected = getMenu().getSelected();
		double diff = selected-position;
		if (Math.abs(diff) > min_delta) {
			double delta = diff/20.0;
			if (Math.abs(delta) > min_delta)
				position += delta;
			else {
				if (delta > 0)
					position += min_delta;
				else
					position -= min_delta;
			}
		}
		else
			position = selected;
	}


}
