/*
 * Builds the application component by giving it a standard environment and then adding five
 * children in a fixed order, one of them processing received commands.
 */
package sge.component;

import sge.awt.NoRepeatKeyBroadcaster;
import sge.env.StandardEnv;
import sge.event.FlushComponent;
import sge.event.RenderComponent;
import sge.jogl.FPSWindow;

/**
 * Implementación del componente asociado a la aplicación.
 */
public class AppComponent extends ThreadComponent {
	
	public AppComponent () {
		super ();
		setEnv (new StandardEnv ());
		addChild (new CommandProcessor ());
		addChild (new RenderComponent ());
		addChild (new FlushComponent ());
		addChild (new FPSWindow ());
		addChild (new NoRepeatKeyBroadcaster ());
	}
	
}
