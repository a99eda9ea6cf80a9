/*
 * Tells receivers that a drawable was reshaped. The drawable goes to GLMessage, and the new x, y,
 * width and height are kept as given, unchecked, for the getters.
 */
package sge.jogl;

import javax.media.opengl.GLAutoDrawable;

/**
 * GL reshape message: the drawable's new place and size.
 *
 */
public class GLReshape extends GLMessage {
	
	
	
	private final int x;
	
	private final int y;
	
	private final int width;
	
	private final int height;
	
	
	
	public GLReshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		super(drawable);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	
	
	public int getX() {
		return this.x;
	}
	
	
	
	public int getY() {
		return this.y;
	}
	
	
	
	public int getWidth() {
		return this.width;
	}
	
	
	
	public int getHeight() {
		return this.height;
	}
	
	
	
}
