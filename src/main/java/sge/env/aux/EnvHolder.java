package sge.env.aux;

/**
 * a EnvHolder implements the EnvAccessor and EnvMutator interfaces.
 * 
 */
public interface EnvHolder extends EnvMutator, EnvAccessor {
}
