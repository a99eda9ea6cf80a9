package sge.env.aux;

/**
 * A <code>DependencyHolder</code> can hold dependencies.
 * 
 * @see Component
 */
public interface DependencyHolder extends DependencyAccessor, DependencyMutator {
    
}
