/*
 * Pairs an environment with a declared dependency set; get returns an object from the environment
 * only after checking that its class was declared as a dependency.
 */
package sge.env;

import java.util.Set;

import sge.env.aux.DependencyHolder;

public class DefaultEnvDependent implements EnvDependent {

	private Env env;
	private DependencyHolder dependencyHolder = new DefaultDependencyHolder();
	
	public void setEnv(Env env) {
		this.env = env;
	}

	public Env getEnv() {
		return env;
	}

	public Set<Class<?>> getDependencies() {
		return dependencyHolder.getDependencies();
	}
	
	public void addDependency(Class<?> clas) {
		dependencyHolder.add(clas);
	}

	public void removeDependency(Class<?> clas) {
		dependencyHolder.remove(clas);
	}

	public Object get(Class<?> clas) {
		return EnvDependentUtils.checkedGet(this, clas);
	}

}
