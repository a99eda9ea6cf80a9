package sge.env.aux;

import java.util.Set;

/**
 * An instance of ClassSet contains classes, typically in an unmodifiable
 * fashion.
 * 
 */
public interface ClassSet {
    /**
     * Checks whether the given <code>Class</code> is contained in this
     * <code>ClassSet</code>.
     * 
     * If the given <code>dependency</code> is contained in this set then
     * <code>true</code> is returned, otherwise <code>false</code>.
     * 
     * @param dependency the <code>Class</code> to be checked
     * @return <code>true</code> if this contains the given
     *         <code>dependency</code>
     */
    boolean has(Class<?> dependency);

    /**
     * Unmodifiable
     */
    Set<Class<?>> getClasses();
}
