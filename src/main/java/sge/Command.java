package sge;

/**
 * Everything that is queued, started or chosen: one action to run.
 */
public interface Command {
	
	/**
	 * Takes no arguments, so any input must be held by the command itself.
	 */
	void invoke ();
	
}
