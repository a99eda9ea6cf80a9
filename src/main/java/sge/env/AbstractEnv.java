/*
 * Implements lookup over one class-to-object map that subclasses supply through getMap; get checks
 * access with EnvUtils before reading the map.
 */
package sge.env;

import java.util.Map;
import java.util.Set;

import sge.SGEException;
import sge.env.aux.EnvUtils;

public abstract class AbstractEnv implements Env {

	public Object get(Class<?> clas) throws SGEException {
		EnvUtils.checkAccessable(this, clas);
		assert getMap().containsKey(clas);
		
		return getMap().get(clas);
	}

	public boolean has(Class<?> clas) {
		return getMap().containsKey(clas);
	}
	
	public abstract Map<Class<?>, Object> getMap();
	
	public Set<Class<?>> getClasses() {
		return getMap().keySet();
	}
	
}
