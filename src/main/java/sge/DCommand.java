/*
 * Calls a named public method on a target by reflection each time it is invoked. It picks the
 * first public method found whose name matches and whose parameter count and types admit the
 * stored arguments. Any failure, including no match or an exception thrown by the method itself,
 * is rethrown unchecked with the target and method name.
 */
package sge;

import java.lang.reflect.Method;

/**
 * A <code>Command</code> that calls the target's public method of the given name whose
 * parameters accept the given arguments.
 */
public class DCommand implements Command {
	
	private final Object target;
	private final String methodName;
	private final Object[] arguments;
	
	public DCommand (Object target, String methodName, Object... arguments) {
		this.target = target;
		this.methodName = methodName;
		this.arguments = arguments;
	}
	
	public void invoke () {
		try {
			findMethod ().invoke (target, arguments);
		} catch (Exception e) {
			throw new RuntimeException (target + "." + methodName, e);
		}
	}
	
	private Method findMethod () throws NoSuchMethodException {
		// The lookup is repeated on every invoke. getMethods includes inherited public methods,
		// and when several overloads fit, the first in getMethods order is used.
		for (Method method : target.getClass ().getMethods ()) {
			if (method.getName ().equals (methodName) && accepts (method.getParameterTypes ())) {
				return method;
			}
		}
		throw new NoSuchMethodException (target.getClass () + "." + methodName);
	}
	
	private boolean accepts (Class<?>[] parameters) {
		if (parameters.length != arguments.length) {
			return false;
		}
		for (int i = 0; i < parameters.length; i++) {
			// A null argument fits any parameter, so it never rules out a method.
			if (arguments[i] != null && !parameters[i].isInstance (arguments[i])) {
				return false;
			}
		}
		return true;
	}
	
}
