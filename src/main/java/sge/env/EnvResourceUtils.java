/*
 * Checks that each class a resource says it provides is already present in its own environment.
 */
package sge.env;

import java.util.Set;

import sge.CollectionUtils;

public abstract class EnvResourceUtils {
	
	public static void checkResourcesAdded(EnvResource resource) {
		Env env = resource.getEnv();
		Set<Class<?>> classes = env.getClasses();
		Set<Class<?>> resources = resource.getResources();
		for (Class<?> clas : resources) {
			CollectionUtils.checkContained(classes, clas);
		}
	}
	
}
