package sge.env.aux;

import sge.env.Env;

/**
 * Provides a generic interface for setting an Env.
 * 
 */
public interface EnvMutator {
    /**
     * Sets an env.
     * 
     * @param env the env to be set
     */
    void setEnv(Env env);
}
