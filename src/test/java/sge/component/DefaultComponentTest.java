/*
 * Runs the shared component tests against DefaultComponent, whose factory creates a new unstarted
 * instance on each call.
 */
package sge.component;

import sge.Factory;

/**
 * Test para la implementación
 * correspondiente en {@link DefaultComponent}.
 */
public class DefaultComponentTest extends ComponentTest {
	
	private static class DefaultComponentFactory implements Factory<Component> {
		
		public Component getInstance () {
			return new DefaultComponent ();
		}
		
	}
	
	/**
	 * One stateless factory instance serves every test.
	 */
	private final static DefaultComponentFactory factory = new DefaultComponentFactory ();
	
	public DefaultComponentTest (String name) {
		super (factory, name);
	}
	
}
