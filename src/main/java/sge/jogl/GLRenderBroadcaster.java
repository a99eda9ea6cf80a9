package sge.jogl;

import java.awt.Dimension;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

import sge.component.StandardComponent;
import sge.component.State;
import sge.event.ERender;

/**
 * JOGL/GL renderer that broadcasts messages to components based on render time.
 * This is a little different compared to dedicated Pulse threads where that pulse
 * only needs to do the update and let the broadcaster fill in the rendering.
 * This means that the rendering thread is dictated by OpenGL options.
 *
 *
 */
public class GLRenderBroadcaster extends StandardComponent implements GLEventListener {
	

	
	public BlockingQueue<ERender> in;
	
	public BlockingQueue<ERender> out;
	
	public boolean initialized;
	
	private Dimension dimension;
	
	
	public GLRenderBroadcaster() {
		this.in = new LinkedBlockingQueue<ERender>();
		this.out = new LinkedBlockingQueue<ERender>();
		this.initialized = false;
		this.dimension = new Dimension();

		this.register(Dimension.class, this.dimension);
	}
	
	
	
	/**
	 * The rendering thread.
	 */
	public void display(GLAutoDrawable drawable) {
		// The callbacks synchronize on this object so that display, init and reshape never
		// broadcast concurrently.
		synchronized (this) {
			try {
				if (this.getState() == State.ACTIVE) {
					// A frame is rendered only when the in queue is empty; each queued item skips
					// one display callback.
					if (this.in.poll() == null) {
						// The first active frame sends GLInit and GLReshape first, because the
						// canvas's own init and reshape may have fired before this component
						// became ACTIVE.
						if (!this.initialized) {
							this.broadcast(GLInit.class, new GLInit(drawable));
							this.broadcast(GLReshape.class, new GLReshape(drawable, 0, 0, 
									this.dimension.width, this.dimension.height));
							this.initialized = true;
						}
						
						this.broadcast(GLDisplay.class, new GLDisplay(drawable));
					}
				}
			} 
			
			catch (Exception e) {
				// Exceptions are caught so that one failing listener does not take down the canvas
				// rendering thread.
				e.printStackTrace();
			}
		}
	}
	
	
	
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
		//ignore
	}
	
	
	
	/**
	 * This is where the initialization should be done. If you pass the GLReshape
	 * to the broadcaster, then the broadcaster will run init with the use of init
	 * when a reshape arrives. But I suggest GLComponent's do this internally and
	 * for the reshape broadcast to cover resizing.
	 */
	public void init(GLAutoDrawable drawable) {
		synchronized (this) {
			if (this.getState() == State.ACTIVE) {
				try {
					this.broadcast(GLInit.class, new GLInit(drawable));
				} 

				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
	/**
	 * A resize or realize occurred. See note in init() for explanation.
	 */
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		// The size is stored even when the component is inactive, so the first-frame GLReshape
		// uses the latest size.
		this.dimension.setSize(width, height);
		
		synchronized (this) {
			if (this.getState() == State.ACTIVE) {
				try {
					this.broadcast(GLReshape.class, new GLReshape(drawable, x, y, width, height));
				} 
				
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
}
