package sge.test;

import junit.framework.TestCase;
import sge.Factory;

/**
 * A test case of an interface, run on the instances that a factory makes.
 */
public abstract class InterfaceTest<T> extends TestCase {
	
	private final Factory<T> factory;
	
	public InterfaceTest (Factory<T> factory, String name) {
		super (name);
		this.factory = factory;
	}
	
	protected T getInstance () {
		// Every call goes to the factory.
		return factory.getInstance ();
	}
	
}
