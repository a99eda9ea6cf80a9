/*
 * Modifier proxy whose forwarding target is a field that callers set and read through
 * setEnvModifier and getEnvModifier.
 */
package sge.env;

import sge.env.aux.EnvModifierHolder;

public class DefaultEnvModifierProxy extends AbstractEnvModifierProxy implements
		EnvModifierHolder {

	private EnvModifier envModifier;

	@Override
	protected EnvModifier getEnvModifierProtected() {
		return getEnvModifier();
	}

	public EnvModifier getEnvModifier() {
		return envModifier;
	}

	public void setEnvModifier(EnvModifier envModifier) {
		this.envModifier = envModifier;
	}

}
