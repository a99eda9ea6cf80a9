package sge.jogl;

import javax.media.opengl.GLAutoDrawable;

/**
 * The messages for the GLbroadcaster.
 *
 */
public abstract class GLMessage {
	
	
	
	/**
	 * The drawable is valid only inside the GL callback that created the message; its GL must not
	 * be used after that.
	 */
	private final GLAutoDrawable drawable;
	
	
	
	/**
	 * Constructor.
	 * 
	 * @param drawable
	 */
	public GLMessage(GLAutoDrawable drawable) {
		this.drawable = drawable;
	}
	
	
	
	public GLAutoDrawable getDrawable() {
		return this.drawable;
		
	}
	
	
	
}
