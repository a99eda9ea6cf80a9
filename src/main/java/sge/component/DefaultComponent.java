package sge.component;

import sge.SGEException;

/**
 * Basic implementation of simple <code>Components</code> that
 * don't have subcomponents.
 * @see Component
 */
public class DefaultComponent implements Component {
	
	/**
	 * The current state of this <code>Component</code>.
	 */
	private State state;
	
	/**
	 * Sets up this <code>DefaultComponent</code>'s state.
	 */
	public DefaultComponent (State state) {
		// No check is made on the given state, so a subclass can create a component already past
		// UNSTARTED.
		this.state = state;
	}
	
	public DefaultComponent () {
		this (State.UNSTARTED);
	}
	
	//--- State control ---//
	
	/**
	 * Activates this <code>Component</code> if it was previously suspended.
	 */
	public void activate () {
		// Only SUSPENDED may be activated; any other state throws WRONG_STATE and leaves the state
		// unchanged.
		ComponentUtils.checkState (this, State.SUSPENDED);
		setState (State.ACTIVE);
	}
	
	/**
	 * Exits this <code>Component</code> if it was previously started.
	 */
	public void exit () {
		// Exit is allowed only from ACTIVE, so a SUSPENDED component must be activated before it
		// can exit.
		ComponentUtils.checkState (this, State.ACTIVE);
		setState (State.UNSTARTED);
	}
	
	/**
	 * Sets the current state for this <code>Component</code>.
	 */
	protected void setState (State state) {
		this.state = state;
	}
	
	/**
	 * Starts this <code>Component</code> if it was previously in unstarted state.
	 */
	public void start () {
		// Start is allowed only from UNSTARTED, which is also where exit leaves the component.
		ComponentUtils.checkState (this, State.UNSTARTED);
		setState (State.ACTIVE);
	}
	
	/**
	 * Suspends this <code>Component</code> if it was previously started.
	 */
	public void suspend () {
		// Suspend is allowed only from ACTIVE.
		ComponentUtils.checkState (this, State.ACTIVE);
		setState (State.SUSPENDED);
	}
	
	/**
	 * Retorna el estado actual de este <code>Component</code>.
	 */
	public State getState () {
		return state;
	}
	
	//---------------------//
	
	//------------//
	
	//--- Utility methods ---//
	
	/**
	 * Throws a <code>SGEException</code> if this <code>Component</code> is not active.
	 */
	protected void checkActive () {
		// Unlike checkState, the exception message holds only the current state.
		if (getState () != State.ACTIVE) {
			throw new SGEException (ComponentError.WRONG_STATE, getState ().toString ());
		}
	}
	
	//-----------------------//
	
}
