package sge.session;

import sge.component.StandardComponent;

/**
 * A session that works the stack it was put on, and closes, by popping itself, on a
 * <code>Pop</code> event.
 */
public class StandardSession extends StandardComponent implements Session {
	
	/**
	 * Null until the stack sets it; the stack methods fail before then.
	 */
	private SessionStack sessionStack;
	
	public void setSessionStack(SessionStack sessionStack) {
		this.sessionStack = sessionStack;
	}
	
	public void push(Session session) {
		sessionStack.push(session);
	}
	
	public void pop() {
		sessionStack.pop();
	}
	
	public void exec(Session session) {
		sessionStack.exec(session);
	}
	
	public void close() {
		pop();
	}
	
	/**
	 * Pops the stack's top, which is this session when it is the active one receiving events.
	 */
	public void received(Pop pop, long timestamp) {
		close();
	}
	
}
