package sge.component;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sge.CollectionUtils;
import sge.component.command.Activate;
import sge.component.command.Exit;
import sge.component.command.Start;
import sge.component.command.Suspend;
import sge.env.Env;
import sge.env.EnvDependentUtils;

/**
 * A <code>DefaultEnvComponent</code> that can pass environment
 * properties to its children.
 * <p>The dependencies and resources of each child are
 * combined into this component on <code>addChild</code>.
 * @see DefaultEnvComponent
 */
public class ParentComponent extends DefaultEnvComponent {
	
	/**
	 * The current collection of children of this <code>Component</code>.
	 */
	protected Set<EnvComponent> children = new HashSet<EnvComponent> ();
	
	//--- Growth ---//
	
	/**
	 * Appends a new child <code>Component</code>
	 * to this <code>ParentComponent</code>.
	 * @pre this <code>Component</code> is unstarted
	 * @chg the start, activation, exit and suspension sequences
	 * of this <code>Component</code> include those of child
	 * @post getChildren ().contains(child) == true
	 */
	protected void addChild (EnvComponent child) {
		ComponentUtils.checkState (this, State.UNSTARTED);
		// The child gets the parent's current environment; later setEnv calls on the parent pass
		// the new one down too.
		child.setEnv (getEnv ());
		children.add (child);
		
		// The child starts after any commands already in the list and exits before them.
		appendToStart (new Start (child));
		appendToActivate (new Activate (child));
		prependToExit (new Exit (child));
		prependToSuspend (new Suspend (child));
		// This is called from the parent constructor, so the parent must still be UNSTARTED when
		// its dependencies and resources change.
		combineEnvProperties (child);
	}
	
	//--------------//
	
	//--- Control ---//
	
	//- Access -//
	
	/**
	 * Obtiene los hijos de este <code>Component</code>.
	 * La colección obtenida no es modificable.
	 */
	protected Set<EnvComponent> getChildren () {
		return Collections.unmodifiableSet (children);
	}
	
	//-----------//
	
	//---------------//
	
	@Override
	public void setEnv (Env env) {
		super.setEnv (env);
		for (EnvComponent child : getChildren ()) {
			// The child's own state check fails unless the child is also UNSTARTED.
			child.setEnv (getEnv ());
		}
	}
	
	//--- Utility methods ---//
	
	protected void combineEnvProperties (EnvComponent child) {
		Set<Class<?>> mergedDependencies = EnvDependentUtils.combineDependencies (this, child);
		Set<Class<?>> dependencies = getDependencies ();
		Set<Class<?>> resources = getResources ();
		for (Class<?> clas : mergedDependencies) {
			// A dependency that this parent already provides as a resource is satisfied here, so
			// it is not passed upward.
			if (!dependencies.contains (clas) && !resources.contains (clas)) {
				addDependency (clas);
			}
		}
		
		Set<Class<?>> childResources = child.getResources ();
		for (Class<?> clas : childResources) {
			// Two children cannot provide the same resource type.
			CollectionUtils.checkNotContained (resources, clas);
			addResourceType (clas);
		}
	}
	
	//-----------------------//
	
}
