package sge.component;

import java.util.HashMap;
import java.util.Map;

import sge.ClassUtils;
import sge.CollectionUtils;
import sge.Command;
import sge.env.EnvModifier;

/**
 * Implements part of the functionality required by a component
 * based on an environment and which provides resources.
 * <p>Registered objects are put into the environment through
 * the <code>EnvModifier</code> dependency when the component
 * starts or is activated, and removed when it exits or is suspended.
 * @see sge.env.EnvResource
 */
public class DefaultEnvComponent extends AbstractEnvComponent {
	
	/**
	 * Objetos registrados por clave.
	 */
	private Map<Class<?>,Object> registeredObjects;
	
	/**
	 * Sets up the component to work properly.
	 */
	public DefaultEnvComponent () {
		super ();
		// EnvModifier is a dependency because registered objects are put into the environment
		// through it.
		addDependency (EnvModifier.class);
		registeredObjects = new HashMap<Class<?>,Object> ();
		
		// SetUp is added after DefaultEnvDependentComponent's dependency check, so objects are
		// only put into the environment after that check passes.
		appendToBoth (new SetUp ());
		prependToBoth (new TearDown ());
	}
	
	//--- Setup/TearDown ---//
	
	private class SetUp implements Command {
		
		public void invoke () {
			// Every registered object is put into the environment on each start and activate.
			for (Class<?> clas : registeredObjects.keySet ()) {
				Object obj = registeredObjects.get (clas);
				addResource (clas, obj);
			}
		}
		
	}
	
	private class TearDown implements Command {
		
		public void invoke () {
			// The same keys are removed on each exit and suspend, before the state changes.
			for (Class<?> clas : registeredObjects.keySet ()) {
				removeResource (clas);
			}
		}
		
	}
	
	//----------------------//
	
	//--- Commands ---//
	
	protected void addResource (Class<?> clas, Object obj) {
		// Only a declared resource type can be put into the environment.
		CollectionUtils.checkContained (getResources (), clas);
		getEnvModifier ().put (clas, obj);
	}
	
	protected void removeResource (Class<?> clas) {
		getEnvModifier ().remove (clas);
	}
	
	// Preconditions: clas.isInstance (obj)
	// Postconditions: getResources ().contains (clas)
	// Postconditions: registeredObjects.containsKey (clas)
	// Postconditions: registeredObjects.get (clas) == obj
	protected void register (Class<?> clas, Object obj) {
		// The object must be an instance of clas before it is stored.
		ClassUtils.checkIsInstance (clas, obj);
		registeredObjects.put (clas, obj);
		// This only works while UNSTARTED, because addResourceType checks that state.
		addResourceType (clas);
	}
	
	// Postconditions: !getResources ().contains (clas)
	// Postconditions: !registeredObjects.containsKey (clas)
	protected void unregister (Class<?> clas) {
		// The map entry is removed before removeResourceType checks the state; if that check
		// throws, the map and the resource set no longer agree.
		registeredObjects.remove (clas);
		removeResourceType (clas);
	}
	
	//---------------//
	
	//--- Access ---//
	
	//- EnvModifier -//
	
	public EnvModifier getEnvModifier () {
		return (EnvModifier) get (EnvModifier.class);
	}
	
	//---------------//
	
	@Override
	protected Object get (Class<?> clas) {
		// A resource this component provides itself is read straight from its environment;
		// anything else goes through the dependency check.
		ComponentUtils.checkState (this, State.ACTIVE);
		if (getResources ().contains (clas)) {
			return getEnv ().get (clas);
		} else {
			return super.get (clas);
		}
	}
	
}
