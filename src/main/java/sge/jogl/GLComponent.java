package sge.jogl;

import com.sun.opengl.util.GLUT;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.glu.GLU;

import sge.Command;
import sge.component.StandardComponent;

/**
 * A basic SGE/JOGL component.
 *
 *
 */
public class GLComponent extends StandardComponent {
	
	
	
	/**
	 * Reset the component for creation.
	 * 
	 */
	private class TearDown implements Command {
		
		
		public void invoke() {
			// Clearing the flag makes the next GLDisplay run init and reshape again, because a
			// restart may come with a new GL context.
			initialized = false;
		}
		
		
	}
	
	
	
	private GLUT glut;
	
	
	/** Has the component been initialized? */
	private boolean initialized;
	
	
	
	/**
	 * Constructor.
	 * 
	 */
	public GLComponent() {
		// The Dimension is provided elsewhere, for example by GLRenderBroadcaster, and is read
		// through getImageWidth and getImageHeight.
		this.addDependency(Dimension.class);
		this.glut = new GLUT();
		this.initialized = false;

		this.prependToBoth(new TearDown());
	}
	
	
	
	public Dimension getImageDimension() {
		return (Dimension) this.get(Dimension.class);
	}
	
	
	
	public int getImageWidth() {
		return (int) this.getImageDimension().getWidth();
	}
	
	
	
	public int getImageHeight() {
		return (int) this.getImageDimension().getHeight();
	}
	
	
	
	// helper functions
	
	
	
	/**
	 * Draw a line.
	 * 
	 * @param x1 The x value of point 1
	 * @param y1 The y value of point 1
	 * @param x2 The x value of point 2
	 * @param y2 The y value of point 2
	 */
	public void drawLine(GL gl, double x1, double y1, double x2, double y2) {
		gl.glBegin(GL.GL_LINES);
		gl.glVertex2d(x1, y1);
		gl.glVertex2d(x2, y2);
		gl.glEnd();
	}
	
	
	
	/**
	 * Draw a circle.
	 * 
	 * @param x X position of circle
	 * @param y Y position of circle
	 * @param radius Radius of the circle
	 * @param delta This is the delta between vertices.
	 */
	public void drawCircle(GL gl, double x, double y, double radius, double delta) {
		gl.glBegin(GL.GL_TRIANGLE_FAN);
		gl.glVertex2d(x, y);
		
		// Floating-point stepping may stop just short of 2*PI, so the closing vertex added after
		// the loop makes sure the fan is closed.
		for (double a = 0; a <= Math.PI * 2; a += delta) {
			gl.glVertex2d(x + Math.cos(a) * radius, y + Math.sin(a) * radius);
		}
		
		gl.glVertex2d(x + radius, y); //complete the circle
		gl.glEnd();
	}
	
	
	
	/**
	 * Clear the render view.
	 * 
	 * @param gl The GL to draw with.
	 */
	public void clear(GL gl) {
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
	}
	
	
	
	/**
	 * Set the GL draw color.
	 * 
	 * @param gl The GL to draw with.
	 * @param color The color to use.
	 */
	public void setColor(GL gl, Color color) {
		// Color gives components from 0 to 255, and glColor4d takes them from 0 to 1.
		gl.glColor4d(color.getRed() / 255.0, color.getGreen() / 255.0, color.getBlue() / 255.0,
				color.getAlpha() / 255.0);
	}
	
	
	
	/**
	 * Draw a rectangle with the GL bingings.
	 * 
	 * @param gl The GL object to draw with.
	 * @param x The x position to draw at.
	 * @param y The y position to draw at.
	 * @param width The width of the rectangle.
	 * @param height The height of the rectangle.
	 */
	public void drawRect(GL gl, double x, double y, double width, double height) {
		gl.glRectd(x, y, x + width, y + height);
	}
	
	
	
	/**
	 * Draw a simple string on the render canvas.
	 * 
	 * @param gl The GL to draw with.
	 * @param string The string to draw.
	 * @param x The x position for the string.
	 * @param y The y position for the string.
	 */
	public void drawString(GL gl, String string, double x, double y) {
		gl.glRasterPos2d(x, y);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, string);
		// This moves the raster position to the negated coordinates; it does not restore the
		// previous position.
		gl.glRasterPos2d(-x, -y);
	}
	
	
	
	/**
	 * Draw a textured rectangle on the render canvas.
	 * 
	 * @param gl The GL context to draw with.
	 * @param image The image to use for texturing.
	 * @param x The x position for the texture.
	 * @param y The y position for the texture.
	 * @param width The width of the rectangle.
	 * @param height The height of the rectangle.
	 */
	public void drawTexture(GL gl, String image, double x, double y, double width, double height) {
		GLUtil.setTexture(gl, image);
		gl.glBegin(GL.GL_TRIANGLE_STRIP);
			
		// The four vertices go in strip order top-right, top-left, bottom-right, bottom-left, so
		// the two triangles cover the rectangle with texture (0,0) at (x, y).
		gl.glTexCoord2d(1f, 1f);
		gl.glVertex3d(x + width, y + height, 0.f);
		
		gl.glTexCoord2d(0f, 1f);
		gl.glVertex3d(x, y + height, 0.f);
		
		gl.glTexCoord2d(1f, 0f);
		gl.glVertex3d(x + width, y, 0.f);
		
		gl.glTexCoord2d(0f, 0f);
		gl.glVertex3d(x, y, 0.f);
		
		gl.glEnd();
	}
	
	
	
	/**
	 * Draw the current texture, assumes some other texture context binds.
	 * 
	 * @param gl The GL context to draw with.
	 * @param x The x position for the rectangle.
	 * @param y The y position for the rectangle.
	 * @param width The width of the rectangle.
	 * @param height The height of the rectangle.
	 */
	public void drawCurrentTexture(GL gl, double x, double y, double width, double height) {
		gl.glBegin(GL.GL_TRIANGLE_STRIP);
		gl.glTexCoord2d(1f, 1f);
		gl.glVertex3d(x + width, y + height, 0.f);
		
		gl.glTexCoord2d(0f, 1f);
		gl.glVertex3d(x, y + height, 0.f);
		
		gl.glTexCoord2d(1f, 0f);
		gl.glVertex3d(x + width, y, 0.f);
		
		gl.glTexCoord2d(0f, 0f);
		gl.glVertex3d(x, y, 0.f);
		
		gl.glEnd();
	}
	
	
	
	// specific draw functions
	
	
	
	/**
	 * This calls <code>init(GLAutoDrawable)</code>,
	 * <code>reshape(GLAutoDrawable, 0, 0, getImageWidth(), getImageHeight())</code>
	 * followed by <code>display(GLAutoDrawable)</code>
	 * 
	 * @param display
	 * @param t
	 */
	public void received(GLDisplay display, long t) {
		GLAutoDrawable drawable = display.getDrawable();

		// The first display does the setup lazily, using the stored Dimension, because no GLInit
		// or GLReshape handler is defined here.
		if (!initialized) {
			this.init(drawable);
			this.reshape(drawable, 0, 0, this.getImageWidth(), this.getImageHeight());
			initialized = true;
		}
		
		this.display(drawable);
	}
	
	
	
	public void received(GLReshape reshape, long t) {
		this.reshape(reshape.getDrawable(), reshape.getX(), reshape.getY(), reshape.getWidth(), reshape.getHeight());
	}
	
	
	
	/**
	 * This function should be where all the OpenGL initialization is done.
	 * 
	 * @param gLDrawable The GL context to use for the rendering.
	 */
	protected void init(GLAutoDrawable gLDrawable) {
	    GL gl = gLDrawable.getGL();

	    gl.glShadeModel(GL.GL_SMOOTH); // don't change this

	    gl.glClearColor(0f, 0f, 0f, 0f);
	    gl.glClearDepth(1.0f); // don't change this

	    gl.glDisable(GL.GL_DEPTH_TEST);
	    gl.glEnable(GL.GL_BLEND);

	    // SRC_ALPHA, ONE blending is additive, so overlapping draws brighten rather than cover
	    // each other; depth testing is off, so draw order does not hide anything.
	    gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);

	    gl.glDepthFunc(GL.GL_LEQUAL); // don't change this

	    gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST); // don't change this
	    gl.glHint(GL.GL_POINT_SMOOTH_HINT, GL.GL_NICEST); // don't change this
	}
	
	
	
	/**
	 * The reshape event should reset the viewport of the image if the scale changes.
	 * 
	 * @param gLDrawable The GLDrawable to use.
	 * @param x The x position of the context.
	 * @param y The y position of the context.
	 * @param width The width of the render view.
	 * @param height The height of the render view.
	 */
	protected void reshape(GLAutoDrawable gLDrawable, int x, int y, int width, int height) {
		// uses w/h for scaling and y isn't flipped
		final GL gl = gLDrawable.getGL();
		final GLU glu = new GLU();

		// A zero height would make the aspect ratio divide by zero, so it is clamped to 1.
		if (height <= 0) {
			height = 1;
		}
		
		assert height > 0;

		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		
		// For example, 1247 by 778 gives an aspect of about 1.60.
		final float aspect = (float) width / (float) height;
		final double fov = 45.0;
		final double zNear = 0.1;
		final double zFar = 100.0;
		
		glu.gluPerspective(fov, aspect, zNear, zFar);

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	
	
	/**
	 * The draw call for the GL engine. This should contain the basics for clearing.
	 * 
	 * @param gLDrawable The drawable to render with.
	 */
	protected void display(GLAutoDrawable gLDrawable) {
		final GL gl = gLDrawable.getGL();
	    gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
	    gl.glLoadIdentity();
	}
	
	
	
	/**
	 * Bind textures to an OpenGL context.
	 * 
	 * @param gl The GL to use.
	 * @param fileNames Name of the files to use.
	 * @param textures Texture ids to bind to.
	 */
	protected void loadGLTextures(GL gl, String[] fileNames, int[] textures) {
	    // The assert runs only when assertions are enabled; otherwise a shorter textures array
	    // fails at glGenTextures or in the loop.
	    assert(fileNames.length == textures.length);
	    
	    gl.glGenTextures(fileNames.length, textures, 0);
	    
	    for (int i = 0; i < fileNames.length; i++) {
	    	TextureReader.Texture texture;
	    	
	        try {
				texture = TextureReader.readTexture(fileNames[i]);
	        } 
	        
	        catch (IOException e) {
				throw new RuntimeException(e);
	        }
	        
	        gl.glBindTexture(GL.GL_TEXTURE_2D, textures[i]);
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
	
	        // An internal format of 3 means three RGB components; the pixel data must be tightly
	        // packed unsigned RGB bytes.
	        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, 3, texture.getWidth(), 
	        		texture.getHeight(), 0, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, texture.getPixels());
	    }
	}
	
	
	
	/* Draw a basic background. */
	public void drawBackground(GL gl, String background) {
		// The rectangle spans x from -0.75 to 0.75 and y from -0.5 to 0.5, centred on the origin.
		this.drawTexture(gl, background, -0.75, -0.5, 1.5, 1.0);
	}
	
	
	
}
