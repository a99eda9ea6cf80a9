package sge.env.aux;

import sge.SGEException;

/**
 * Used if an object changes its dependencies during runtime.
 */
public interface DependencyMutator {
    /**
     * Adds a new dependency.
     * 
     * @param dependency the new dependency
     */
    void add(Class<?> dependency) throws SGEException;

    /**
     * Removes a dependency.
     * 
     * @param dependency the dependency to be removed
     */
    void remove(Class<?> dependency) throws SGEException;
}
