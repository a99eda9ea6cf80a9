package sge.session;

import sge.event.EMessage;

/**
 * Closes the session that receives it.
 */
public class Pop extends EMessage {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Carries no data; a StandardSession that receives it pops itself.
	 */
	public Pop() {
		super("Pop");
	}
	
}
