package sge.component;

/**
 * The error type carried by SGEException when a state check fails.
 */
public enum ComponentError {
	
	/**
	 * Wrong state for starting, exiting, suspending or activating.
	 */
	WRONG_STATE,
	
}
