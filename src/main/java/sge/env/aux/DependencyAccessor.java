package sge.env.aux;

import java.util.Set;

/**
 * Provides access to dependencies.
 * 
 * @see Component
 */
public interface DependencyAccessor {
    /**
     * Returns the classes this object needs from its Env.
     */
    public Set<Class<?>> getDependencies();
}
