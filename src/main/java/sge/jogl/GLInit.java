package sge.jogl;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

/**
 * GL initialization.
 * 
 */
public class GLInit extends GLMessage {
	
	
	
	public GLInit(GLAutoDrawable drawable) {
		super(drawable);
	}
	
	
	
	/**
	 * Use the default initialization suggested values.
	 * 
	 */
	public void useDefaultParticle() {
		final GL gl = this.getDrawable().getGL();
		
		gl.glShadeModel(GL.GL_SMOOTH); // don't change this

	    gl.glClearColor(0f, 0f, 0f, 0f);
	    gl.glClearDepth(1.0f); // don't change this

	    gl.glDisable(GL.GL_DEPTH_TEST);
	    gl.glEnable(GL.GL_BLEND);

	    gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE); // Free form particle

	    gl.glDepthFunc(GL.GL_LEQUAL); // don't change this

	    gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST); // don't change this
	    gl.glHint(GL.GL_POINT_SMOOTH_HINT, GL.GL_NICEST); // don't change this

	    // Unlike GLComponent.init, this also enables 2D texturing.
	    gl.glEnable(GL.GL_TEXTURE_2D); // enable textures
	}
	
	
	
}
