/*
 * Holds a set of dependency classes; adding a class already present, or removing one that is
 * absent, is rejected by CollectionUtils before the set changes.
 */
package sge.env;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sge.CollectionUtils;
import sge.SGEException;
import sge.env.aux.DependencyHolder;

public class DefaultDependencyHolder implements DependencyHolder {
	
	private Set<Class<?>> dependencies = new HashSet<Class<?>>();

	public Set<Class<?>> getDependencies() {
		// Callers get a read-only view, so changes must go through add and remove.
		return Collections.unmodifiableSet(dependencies);
	}

	public void add(Class<?> clas) throws SGEException {
		CollectionUtils.checkNotContained(dependencies, clas);
		dependencies.add(clas);
	}

	public void remove(Class<?> clas) throws SGEException {
		CollectionUtils.checkContained(dependencies, clas);
		dependencies.remove(clas);
	}

}
