package sge.session;

import java.util.Stack;

import sge.env.Env;

/**
 * Holds an app's sessions: each one gets the app's env, and only the top one is active, so only
 * it gets events and has its resources in the env. When the last one pops, the program ends.
 */
public class SessionStack {
	
	private final Env env;
	
	private final Stack<Session> sessions = new Stack<Session>();
	
	public SessionStack(Env env) {
		this.env = env;
	}
	
	public void push(Session session) {
		if (!sessions.isEmpty()) {
			// The old top is suspended before the new one starts, so the two are never active
			// together.
			sessions.peek().suspend();
		}
		start(session);
	}
	
	public void pop() {
		// Stack.pop throws EmptyStackException when no session is held.
		sessions.pop().exit();
		if (sessions.isEmpty()) {
			// Popping the last session ends the process, so the peek below is never reached then.
			System.exit(0);
		}
		sessions.peek().activate();
	}
	
	public void exec(Session session) {
		// The session below is not touched and stays suspended.
		sessions.pop().exit();
		start(session);
	}
	
	private void start(Session session) {
		// Pushed and wired before it starts, so a session that pushes or pops during start acts on
		// a stack that holds it.
		sessions.push(session);
		session.setSessionStack(this);
		session.setEnv(env);
		session.start();
	}
	
}
