/*
 * Defines state-machine tests shared by Component implementations, with the component supplied
 * through a factory given to the constructor. testState takes a fresh component through start,
 * suspend, activate and exit twice. At each stop it tries every call not allowed from that state
 * and expects an SGEException of type WRONG_STATE that leaves the state unchanged.
 */
package sge.component;

import sge.Factory;
import sge.SGEException;
import sge.test.InterfaceTest;

/**
 * Casos de test comunes para todas las implementaciones de componentes.
 */
public abstract class ComponentTest extends InterfaceTest<Component> {
	
	public ComponentTest (Factory<Component> factory, String name) {
		super (factory, name);
	}
	
	public void testState () {
		Component comp = getInstance ();
		assertEquals (State.UNSTARTED, comp.getState ());
		// A fresh component must be unstarted, because the cycle below begins with start.
		runAllTransitionTests (comp);
	}
	
	//--- Checking methods ---//
	
	// Checks that no transition is legal from this state except start
	protected void checkUnstartedTransitionErrors (Component comp) {
		assertEquals (State.UNSTARTED, comp.getState ());
		try {
			comp.activate ();
			fail ();
		} catch (SGEException e) {
			// A rejected call must report WRONG_STATE and keep the old state; DefaultComponent
			// does this because it checks the state before calling setState.
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.UNSTARTED, comp.getState ());
		}
		try {
			comp.suspend ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.UNSTARTED, comp.getState ());
		}
		try {
			comp.exit ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.UNSTARTED, comp.getState ());
		}
	}
	
	// Checks that no transition is legal from this state except suspend and exit
	protected void checkActiveTransitionErrors (Component comp) {
		assertEquals (State.ACTIVE, comp.getState ());
		try {
			comp.activate ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.ACTIVE, comp.getState ());
		}
		try {
			comp.start ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.ACTIVE, comp.getState ());
		}
	}
	
	// Checks that no transition is legal from this state except activate
	protected void checkSuspendedTransitionErrors (Component comp) {
		assertEquals (State.SUSPENDED, comp.getState ());
		try {
			comp.start ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.SUSPENDED, comp.getState ());
		}
		try {
			comp.suspend ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.SUSPENDED, comp.getState ());
		}
		try {
			comp.exit ();
			fail ();
		} catch (SGEException e) {
			assertEquals (ComponentError.WRONG_STATE, e.getType ());
			assertEquals (State.SUSPENDED, comp.getState ());
		}
	}
	
	//------------------------//
	
	protected void runAllTransitionTests (Component comp) {
		// Two rounds show that exit returns the component to a state from which it can be started
		// again.
		for (int i = 0; i < 2; i++) {
			assertEquals (State.UNSTARTED, comp.getState ());
			checkUnstartedTransitionErrors (comp);
			
			comp.start ();
			assertEquals (State.ACTIVE, comp.getState ());
			checkActiveTransitionErrors (comp);
			
			comp.suspend ();
			assertEquals (State.SUSPENDED, comp.getState ());
			checkSuspendedTransitionErrors (comp);
			
			// ACTIVE is checked twice per round, once after start and once after reactivation from
			// SUSPENDED.
			comp.activate ();
			assertEquals (State.ACTIVE, comp.getState ());
			checkActiveTransitionErrors (comp);
			
			comp.exit ();
			assertEquals (State.UNSTARTED, comp.getState ());
		}
	}
	
}
