/*
 * Presents several environments as one: getMap merges the members' maps into a new MultipleMap on
 * every call, so lookups reflect later additions and removals.
 */
package sge.env;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import sge.CollectionUtils;
import sge.SGEException;
import sge.env.aux.EnvUtils;
import sge.util.MultipleMap;

public class MultipleEnv extends AbstractEnv {

	public final Set<Env> envs = new HashSet<Env>();

	@Override
	public Map<Class<?>, Object> getMap() {
		MultipleMap<Class<?>, Object> map = new MultipleMap<Class<?>, Object>(
				false);

		for (Env env : envs) {
			map.addMap(env.getMap());
		}

		return map;
	}

	public void addEnv(Env env) throws SGEException {
		CollectionUtils.checkNotContained(envs, env);

		for (Class<?> clas : env.getClasses()) {
			// Each class offered by the new environment is checked against the combined view
			// first, so nothing is added if any check fails.
			EnvUtils.checkEmpty(this, clas);
		}

		envs.add(env);
	}

	public void removeEnv(Env env) throws SGEException {
		CollectionUtils.checkContained(envs, env);

		envs.remove(env);
	}

}
