package sge.jogl;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

/**
 * GL display message.
 *
 *
 */
public class GLDisplay extends GLMessage {

	
	
	/**
	 * Constructor.
	 * 
	 * @param drawable Drawable to use for the drawing system.
	 */
	public GLDisplay(GLAutoDrawable drawable) {
		super(drawable);
	}
	
	
	
	/**
	 * Set the default clear.
	 * 
	 */
	public void useDefaultClear() {
		// This must be called on the GL thread while the drawable's context is current.
		GL gl = this.getDrawable().getGL();
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
	}
	
	
	
}
