/*
 * Static checks linking dependents to environments: whether declared dependencies are present,
 * whether a requested class was declared, and a get that enforces the declaration first.
 */
package sge.env;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sge.SGEException;
import sge.env.aux.ClassSet;

public abstract class EnvDependentUtils {
	
	/**
	 * Stops at the first missing dependency with RESOURCE_NOT_AVAILABLE; an empty dependency set
	 * always passes.
	 */
	public static void checkDependencies(EnvDependent envDependent, ClassSet classSet) {
		for (Class<?> clas : envDependent.getDependencies()) {
			if (!classSet.has(clas)) {
				String message = clas + " is not available for " + envDependent
						+ " in " + classSet;
				throw new SGEException(EnvError.RESOURCE_NOT_AVAILABLE, message);
			}
		}
	}
	
	public static void checkDeclared(EnvDependent envDependent, Class<?> clas) {
		if (!envDependent.getDependencies().contains(clas)) {
			String message = clas + " is not a dependency of " + envDependent;
			throw new SGEException(EnvDependentError.UNDECLARED_DEPENDENCY,
					message);
		}
	}
	
	public static Object checkedGet(EnvDependent envDependent, Class<?> clas) {
		checkDeclared(envDependent, clas);
		return envDependent.getEnv().get(clas);
	}
	
	/**
	 * Union of all given dependency sets, e.g. {A,B} and {B,C} give {A,B,C}; with no arguments the
	 * result is empty, and it is read-only.
	 */
	public static Set<Class<?>> combineDependencies(EnvDependent... envDependents) {
		Set<Class<?>> set = new HashSet<Class<?>>();
		
		for (EnvDependent dep : envDependents) {
			set.addAll(dep.getDependencies());
		}
		
		return Collections.unmodifiableSet(set);
	}
	
}
