package sge.input;

import sge.event.EMessage;

/**
 * Integer input (eg: key press).
 * 
 */
public class IntInput extends EMessage {

	
	
	private static final long serialVersionUID = 1L;
	
	
	
	private final int input;
	
	
	
	/**
	 * Constructor.
	 * 
	 * @param input The input value.
	 */
	public IntInput(int input) {
		super("IntInput");
		// The label passed to the superclass is the fixed string "IntInput" for every instance;
		// only the int value varies.
		this.input = input;
		
	}
	
	
	
	/**
	 * Returns the input value.
	 * 
	 * @return The input value.
	 */
	public int getInt() {
		return this.input;
	}
	
	
	
}
