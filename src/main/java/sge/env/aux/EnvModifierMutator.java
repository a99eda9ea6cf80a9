package sge.env.aux;

import sge.env.EnvModifier;

/**
 * Indicates that an object is able to receive an EnvModifier.
 *
 * @see EnvModifier
 */
public interface EnvModifierMutator {
    /**
     * Supplies the modifier used for later changes to an Env.
     */
    void setEnvModifier(EnvModifier envModifier);
}
