/*
 * Opens an AWT frame holding a JOGL canvas whose GL events go to a child GLRenderBroadcaster, so
 * each ERender message repaints the canvas and drives that broadcaster's display broadcast. The
 * frame is registered as the Component service, shown by Setup and hidden by TearDown. Closing the
 * window exits the JVM.
 */
package sge.jogl;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCanvas;

import sge.Command;
import sge.component.StandardComponent;
import sge.event.ERender;

/**
 * A basic JOGL window.
 * TODO: Maybe try out GLJPanel if things go bad
 *
 *
 */
public class FPSWindow extends StandardComponent {
	
	
	
	private class Setup implements Command {
		
		
		
		public void invoke() {
			frame.setVisible(true);
		}
		
		
		
	}
	
	
	
	private class TearDown implements Command {
		
		
		
		public void invoke() {
			frame.setVisible(false);
		}
		
		
		
	}
	
	
	
	private Frame frame;
	
	private GLCanvas canvas;
	
	private GLRenderBroadcaster broadcaster;
	
	
	
	public FPSWindow() {
		this("");
	}
	
	
	
	public FPSWindow(String name) {
		this.frame = new Frame(name);
		this.frame.setSize(1247, 778);
		this.canvas = new GLCanvas();
		this.broadcaster = new GLRenderBroadcaster();
		
		this.frame.add(this.canvas);
		this.register(Component.class, this.frame);
		
		this.addChild(this.broadcaster);
		// The broadcaster is both a child, sharing this component's lifecycle, and the canvas's GL
		// listener.
		this.canvas.addGLEventListener(this.broadcaster);
		
		this.frame.addWindowListener(new WindowAdapter() {
			
			
			
			@Override
			public void windowClosing(WindowEvent e) {
				// The exit runs on its own thread rather than on the AWT thread delivering
				// windowClosing.
				new Thread(new Runnable() {
					
					
					
					public void run() {
						System.exit(0);
					}
					
				
				}).start();
			}
			
			
			
		});
		
		this.appendToBoth(new Setup());
		this.prependToBoth(new TearDown());
	}
	
	
	
	/**
	 * Render the image, basically glDraw().
	 * 
	 * @param e
	 * @param timestamp
	 */
	public void received(ERender e, long timestamp) {
		// Makes the canvas call its GL listener, here the broadcaster's display method.
		this.canvas.display();
	}
	
	
	
}
