/*
 * Environment whose map is read from the Env that subclasses supply, reusing AbstractEnv's lookup
 * checks.
 */
package sge.env;

import java.util.Map;

public abstract class AbstractEnvProxy extends AbstractEnv implements Env {
	
	@Override
	public Map<Class<?>, Object> getMap() {
		return getEnvProtected().getMap();
	}
	
	protected abstract Env getEnvProtected();

}
