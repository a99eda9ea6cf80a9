/*
 * Holds the state check that components run before a transition or a state-bound change.
 */
package sge.component;

import sge.SGEException;

public abstract class ComponentUtils {
	
	public static void checkState (Component component, State state) {
		State actual = component.getState ();
		// States are compared by identity, which is enough for enum constants; a mismatch throws
		// WRONG_STATE naming both states.
		if (actual != state) {
			String message = component + " must be in " + state + " not " + actual;
			throw new SGEException (ComponentError.WRONG_STATE, message);
		}
	}
	
}
