/*
 * Environment backed by its own hash map that also accepts changes: put stores an object only if
 * the class is modifiable, the object is an instance of it and no entry exists yet; remove needs
 * an existing entry.
 */
package sge.env;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sge.ClassUtils;
import sge.CollectionUtils;
import sge.SGEException;
import sge.env.aux.EnvModifierUtils;
import sge.env.aux.EnvUtils;

public class ModifiableEnv extends AbstractEnv implements EnvModifier {

	private Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

	@Override
	public Map<Class<?>, Object> getMap() {
		// Readers get a read-only view, so the map changes only through put and remove.
		return Collections.unmodifiableMap(map);
	}

	public void put(Class<?> clas, Object obj) throws SGEException,
			ClassCastException {

		EnvModifierUtils.checkModifiable(this, clas);
		assert isModifiable(clas);
		
		ClassUtils.checkIsInstance(clas, obj);
		assert clas.isInstance(obj);
		
		// A second object under the same class is rejected rather than replacing the first.
		EnvUtils.checkEmpty(this, clas);
		
		assert isModifiable(clas);
		assert clas.isInstance(obj);
		assert !map.containsKey(clas);

		map.put(clas, obj);
	}

	public void remove(Class<?> clas) throws SGEException {

		EnvModifierUtils.checkModifiable(this, clas);
		assert isModifiable(clas);
		
		CollectionUtils.checkContained(getClasses(), clas);
		
		assert isModifiable(clas);
		assert map.containsKey(clas);

		map.remove(clas);
	}

	public boolean isModifiable(Class<?> clas) {
		return true;
	}

}
