package sge.component;

/**
 * Represents an object that can be started or stopped.
 * @see sge.component.DefaultComponent
 */
public interface Component {
	
	//----------------//
	
	//--- State control ---//
	
	/**
	 * Prepares this <code>Component</code> to start.
	 */
	void start ();
	
	/**
	 * Prepares this <code>Component</code> to exit.
	 */
	void exit ();
	
	/**
	 * Suspends the operation of this <code>Component</code>.
	 */
	void suspend ();
	
	/**
	 * Activates a suspended <code>Component</code>.
	 */
	void activate ();
	
	/**
	 * Starts as UNSTARTED; exit returns the component to UNSTARTED so it can be started again.
	 */
	public State getState ();
	
	//---------------------//
	
}
