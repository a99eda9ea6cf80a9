package sge;

/**
 * Makes a new instance for each call.
 */
public interface Factory<T> {
	
	/**
	 * Each call must return a new object, never one handed out before.
	 */
	T getInstance ();
	
}
