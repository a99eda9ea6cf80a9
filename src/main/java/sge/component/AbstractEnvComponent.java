package sge.component;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sge.CollectionUtils;

/**
 * Common functionality for all environment-based components.
 * 
 * @see EnvComponent
 */
public abstract class AbstractEnvComponent extends DefaultEnvDependentComponent
				 		    implements EnvComponent {
	
	/**
	 * The resources provided by this <code>EnvComponent</code>.
	 * <p>En este conjunto son siempre únicos.
	 */
	private Set<Class<?>> resources = new HashSet<Class<?>> ();
	
	/**
	 * Callers get a read-only view, so the resource set can only change through addResourceType
	 * and removeResourceType.
	 */
	public Set<Class<?>> getResources () {
		return Collections.unmodifiableSet (resources);
	}
	
	// Preconditions: clas is not a resource of this EnvComponent
	// Postconditions: clas is a resource of this EnvComponent
	protected void addResourceType (Class<?> clas) {
		// Resource types are fixed once the component leaves UNSTARTED, so the set never changes
		// while it is running.
		ComponentUtils.checkState (this, State.UNSTARTED);
		// Adding the same class twice is rejected rather than ignored.
		CollectionUtils.checkNotContained (getResources (), clas);
		resources.add (clas);
	}
	
	// Preconditions: clas is a resource of this EnvComponent
	// Postconditions: clas is not a resource of this EnvComponent
	protected void removeResourceType (Class<?> clas) {
		ComponentUtils.checkState (this, State.UNSTARTED);
		// Removing a class that is not a resource is rejected rather than ignored.
		CollectionUtils.checkContained (getResources (), clas);
		resources.remove (clas);
	}
	
	public boolean hasResourceType (Class<?> clas) {
		return getResources ().contains (clas);
	}
	
}
