package sge.env.aux;

import sge.env.Env;

/**
 * Something that has access to an Env.
 * 
 * This is not intended to be implemented by Component, because under normal
 * circumstances Component are separated from their Env and do not know which Env
 * they have.
 * 
 */
public interface EnvAccessor {
    /**
     * Returns the current env.
     * 
     * @return the env
     */
    Env getEnv();
}
