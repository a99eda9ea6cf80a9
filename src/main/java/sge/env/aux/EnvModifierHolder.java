package sge.env.aux;

/**
 * composition of EnvModifierAccessor and EnvModifierMutator.
 */
public interface EnvModifierHolder extends EnvModifierAccessor,
        EnvModifierMutator {
}
