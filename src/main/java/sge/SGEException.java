package sge;

/**
 * The engine's unchecked exception; its type is the enum value that names the reason.
 */
public class SGEException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	private final Enum<?> type;
	
	/**
	 * For GenericError.NOT_CONTAINED the message reads "NOT_CONTAINED: " followed by the given
	 * text.
	 */
	public SGEException (Enum<?> type, String message) {
		super (type + ": " + message);
		this.type = type;
	}
	
	public Enum<?> getType () {
		return type;
	}
	
}
