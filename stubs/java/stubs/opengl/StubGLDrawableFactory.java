/*
 * Stand-in OpenGL driver for machines without JOGL's native libraries: it draws nothing.
 */
package stubs.opengl;

import java.awt.Component;
import java.nio.ByteBuffer;

import javax.media.opengl.AbstractGraphicsConfiguration;
import javax.media.opengl.AbstractGraphicsDevice;
import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLCapabilitiesChooser;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLException;
import javax.media.opengl.GLPbuffer;

import com.sun.opengl.impl.GLContextImpl;

/**
 * The factory that JOGL uses when the system property <code>opengl.factory.class.name</code>
 * names it. It gives each <code>GLCanvas</code> a drawable whose context hands out a
 * <code>StubGL</code>; it chooses no graphics configuration, so AWT's default one is used, and
 * makes no pbuffers nor external contexts or drawables.
 */
public class StubGLDrawableFactory extends GLDrawableFactory {
	
	public AbstractGraphicsConfiguration chooseGraphicsConfiguration(GLCapabilities capabilities,
			GLCapabilitiesChooser chooser, AbstractGraphicsDevice device) {
		return null;
	}
	
	public GLDrawable getGLDrawable(Object target, GLCapabilities capabilities,
			GLCapabilitiesChooser chooser) {
		if (!(target instanceof Component)) {
			throw new IllegalArgumentException("Not an AWT component: " + target);
		}
		return new Drawable((Component) target);
	}
	
	public boolean canCreateGLPbuffer() {
		return false;
	}
	
	public GLPbuffer createGLPbuffer(GLCapabilities capabilities, GLCapabilitiesChooser chooser,
			int width, int height, GLContext shareWith) {
		throw new GLException("No pbuffers in the stand-in OpenGL driver");
	}
	
	public GLContext createExternalGLContext() {
		throw new GLException("No external contexts in the stand-in OpenGL driver");
	}
	
	public boolean canCreateExternalGLDrawable() {
		return false;
	}
	
	public GLDrawable createExternalGLDrawable() {
		throw new GLException("No external drawables in the stand-in OpenGL driver");
	}
	
	/**
	 * The drawable of an AWT component, sized as the component. Like a native one, it can be made
	 * current only while realized, that is while the component is displayable.
	 */
	private static class Drawable implements GLDrawable {
		
		private final Component component;
		
		private volatile boolean realized;
		
		Drawable(Component component) {
			this.component = component;
		}
		
		public GLContext createContext(GLContext shareWith) {
			return new Context(this, shareWith);
		}
		
		public void setRealized(boolean realized) {
			this.realized = realized;
		}
		
		/**
		 * Does nothing: the size is always the component's.
		 */
		public void setSize(int width, int height) {
		}
		
		public int getWidth() {
			return this.component.getWidth();
		}
		
		public int getHeight() {
			return this.component.getHeight();
		}
		
		public void swapBuffers() {
		}
		
		public GLCapabilities getChosenGLCapabilities() {
			// Gives null, unlike JOGL's native drawables, which return the capabilities actually
			// chosen.
			return null;
		}
		
	}
	
	/**
	 * The context of a <code>Drawable</code>. Its first making current after creation or after
	 * <code>destroy</code> reports a new context, so that the canvas runs its listeners' init.
	 */
	private static class Context extends GLContextImpl {
		
		private final Drawable drawable;
		
		private boolean created;
		
		Context(Drawable drawable, GLContext shareWith) {
			super(shareWith);
			this.drawable = drawable;
		}
		
		/**
		 * Called by the <code>GLContextImpl</code> constructor, before this class's fields are
		 * set.
		 */
		protected GL createGL() {
			return new StubGL(this);
		}
		
		public GLDrawable getGLDrawable() {
			return this.drawable;
		}
		
		protected int makeCurrentImpl() {
			if (!this.drawable.realized) {
				return CONTEXT_NOT_CURRENT;
			}
			if (!this.created) {
				this.created = true;
				return CONTEXT_CURRENT_NEW;
			}
			return CONTEXT_CURRENT;
		}
		
		protected void releaseImpl() {
		}
		
		protected void destroyImpl() {
			this.created = false;
		}
		
		public boolean isCreated() {
			return this.created;
		}
		
		/**
		 * Throws, unlike JOGL's native contexts, which copy the state groups named by mask from
		 * source.
		 */
		public void copy(GLContext source, int mask) {
			throw new GLException("Not supported by the stand-in OpenGL driver");
		}
		
		public Object getPlatformGLExtensions() {
			return null;
		}
		
		public String getPlatformExtensionsString() {
			return "";
		}
		
		protected String mapToRealGLFunctionName(String name) {
			return name;
		}
		
		protected String mapToRealGLExtensionName(String name) {
			return name;
		}
		
		public void bindPbufferToTexture() {
			throw new GLException("No pbuffers in the stand-in OpenGL driver");
		}
		
		public void releasePbufferFromTexture() {
			throw new GLException("No pbuffers in the stand-in OpenGL driver");
		}
		
		public ByteBuffer glAllocateMemoryNV(int size, float readFrequency,
				float writeFrequency, float priority) {
			throw new GLException("Not supported by the stand-in OpenGL driver");
		}
		
		public boolean offscreenImageNeedsVerticalFlip() {
			return false;
		}
		
		public int getOffscreenContextPixelDataType() {
			throw new GLException("Not an off-screen context");
		}
		
	}
	
}
