/*
 * Stand-in OpenGL driver for machines without JOGL's native libraries: it draws nothing.
 */
package stubs.opengl;

import java.nio.Buffer;
import java.nio.DoubleBuffer;

import com.sun.opengl.impl.GLContextImpl;
import com.sun.opengl.impl.GLImpl;

/**
 * The GL of the stand-in driver. The calls that the project, <code>GLU.gluPerspective</code> and
 * <code>GLUT.glutBitmapString</code> make do nothing here; any other call still goes to
 * <code>GLImpl</code>, and fails there for want of its native library.
 */
class StubGL extends GLImpl {
	
	/** The last texture name handed out by <code>glGenTextures</code>. */
	private int lastTexture;
	
	StubGL(GLContextImpl context) {
		super(context);
	}
	
	/**
	 * Hands out increasing texture names, from 1 on.
	 */
	public synchronized void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = ++this.lastTexture;
		}
	}
	
	// State
	
	public void glEnable(int cap) {
	}
	
	public void glDisable(int cap) {
	}
	
	public void glHint(int target, int mode) {
	}
	
	public void glShadeModel(int mode) {
	}
	
	public void glBlendFunc(int sfactor, int dfactor) {
	}
	
	public void glDepthFunc(int func) {
	}
	
	public void glLineWidth(float width) {
	}
	
	public void glClearColor(float red, float green, float blue, float alpha) {
	}
	
	public void glClearDepth(double depth) {
	}
	
	public void glClear(int mask) {
	}
	
	// Matrices
	
	public void glViewport(int x, int y, int width, int height) {
	}
	
	public void glMatrixMode(int mode) {
	}
	
	public void glLoadIdentity() {
	}
	
	public void glMultMatrixd(DoubleBuffer m) {
	}
	
	public void glTranslated(double x, double y, double z) {
	}
	
	public void glTranslatef(float x, float y, float z) {
	}
	
	// Drawing
	
	public void glColor3d(double red, double green, double blue) {
	}
	
	public void glColor4d(double red, double green, double blue, double alpha) {
	}
	
	public void glColor4dv(double[] v, int offset) {
	}
	
	public void glColor4f(float red, float green, float blue, float alpha) {
	}
	
	public void glBegin(int mode) {
	}
	
	public void glEnd() {
	}
	
	public void glVertex2d(double x, double y) {
	}
	
	public void glVertex2f(float x, float y) {
	}
	
	public void glVertex3d(double x, double y, double z) {
	}
	
	public void glTexCoord2d(double s, double t) {
	}
	
	public void glRectd(double x1, double y1, double x2, double y2) {
	}
	
	// Bitmap text
	
	/**
	 * Answers 0 to every query: <code>GLUT</code> only saves the pixel store state with it, to
	 * set it back afterwards.
	 */
	public void glGetIntegerv(int pname, int[] params, int offset) {
		// Only params[offset] is written, unlike OpenGL, which writes four values for queries such
		// as GL_VIEWPORT.
		params[offset] = 0;
	}
	
	public void glPixelStorei(int pname, int param) {
	}
	
	public void glRasterPos2d(double x, double y) {
	}
	
	public void glBitmap(int width, int height, float xorig, float yorig, float xmove, float ymove,
			byte[] bitmap, int offset) {
	}
	
	// Textures
	
	public void glBindTexture(int target, int texture) {
	}
	
	public void glTexParameteri(int target, int pname, int param) {
	}
	
	public void glTexImage2D(int target, int level, int internalFormat, int width, int height,
			int border, int format, int type, Buffer pixels) {
	}
	
}
