/*
 * Forwards every EnvModifier call unchanged to the modifier that subclasses return from
 * getEnvModifierProtected, so the subclass decides where changes actually land.
 */
package sge.env;

import sge.SGEException;

public abstract class AbstractEnvModifierProxy implements EnvModifier {

	public boolean isModifiable(Class<?> clas) {
		return getEnvModifierProtected().isModifiable(clas);
	}

	public void put(Class<?> clas, Object obj) throws SGEException,
			ClassCastException {
		
		getEnvModifierProtected().put(clas, obj);
	}

	public void remove(Class<?> clas) throws SGEException {
		getEnvModifierProtected().remove(clas);
	}
	
	protected abstract EnvModifier getEnvModifierProtected();

}
