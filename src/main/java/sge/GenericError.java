package sge;

/**
 * Reasons a collection check can fail.
 */
public enum GenericError {
	
	/**
	 * Used as the type of the SGEException thrown by the containment checks.
	 */
	ALREADY_CONTAINS,
	NOT_CONTAINED
	
}
