package sge.env.aux;

import sge.env.EnvModifier;

/**
 * Indicates that an object is able to provide an EnvModifier.
 *
 * @see EnvModifier
 */
public interface EnvModifierAccessor {
    /**
     * Returns the envMod.
     * 
     * @return the envMod
     */
    EnvModifier getEnvModifier();
}
