package sge.session;

import sge.component.EnvComponent;

/**
 * A component shown on its own. Sessions form a stack, of which only the top one is active.
 */
public interface Session extends EnvComponent {
	
	/**
	 * Suspends the current session and starts the given one.
	 */
	void push(Session session);
	
	/**
	 * Exits the current session and activates the one below.
	 */
	void pop();
	
	/**
	 * Replaces the current session by the given one.
	 */
	void exec(Session session);
	
	/**
	 * Ends this session.
	 */
	void close();
	
	/**
	 * Set by the stack before the session starts, so push, pop and exec work from start on.
	 */
	void setSessionStack(SessionStack sessionStack);
	
}
