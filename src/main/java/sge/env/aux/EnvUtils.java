package sge.env.aux;

import sge.GenericError;
import sge.SGEException;
import sge.env.Env;
import sge.env.EnvError;
import sge.env.EnvModifier;

/**
 * Static helper methods for Env implementation.
 * 
 * EnvUtils is loosely coupled to Env, i.e. the only constraint EnvUtils imposes
 * on Env is that Env is able to provide an EnvModifier (need to get() it).
 * 
 * For implementing an Env, EnvUtils can be used but does not need to be used. It
 * is just an effort to provide some comestic surgery to your code. ;)
 * 
 * @see Env
 */
public abstract class EnvUtils {
    /**
     * Checks whether an instance for the given class is available in currentEnv.
     * 
     * If no instance of clasz is available an Exception with a cause of
     * EnvError.RESOURCE_NOT_AVAILABLE is thrown.
     * 
     * @param currentEnv an Env instance
     * @param clasz the clasz to be checked for availability in currentEnv
     * @throws SGEException if clasz is not available in this Env
     */
    public static void checkAccessable(Env currentEnv, Class<?> clasz)
            throws SGEException {
        // Throws RESOURCE_NOT_AVAILABLE if the Env has no instance; otherwise it returns without
        // effect.
        if (!currentEnv.has(clasz)) {
            String message = "no instance of " + clasz + " available in "
                    + currentEnv;
            throw new SGEException(EnvError.RESOURCE_NOT_AVAILABLE, message);
        }
    }

    /**
     * Checks whether currentEnv does not contain an instance for the given class.
     * 
     * If an instance of clasz is contained in currentEnv an Exception with a
     * cause of GenericError.ALREADY_CONTAINS is thrown.
     * 
     * @param currentEnv an Env instance
     * @param clasz the class to be checked for availability in currentEnv
     * @throws SGEException
     */
    public static void checkEmpty(Env currentEnv, Class<?> clasz)
            throws SGEException {
        // The existing instance is looked up only to build the exception message.
        if (currentEnv.has(clasz)) {
            String message = currentEnv + " already contains "
                    + currentEnv.get(clasz) + " for " + clasz;
            throw new SGEException(GenericError.ALREADY_CONTAINS, message);
        }
    }

    /**
     * Replaces the instance for the given class in the given Env currentEnv with
     * instance.
     * 
     * The current environment currentEnv has to be modifiable for clasz! E.g.
     * create a special EnvModifier that only allows modification of a
     * <code>GRUtility</code>.
     * 
     * @param currentEnv the environment
     * @param clasz the class
     * @param instance the replacement for the old instance
     */
    public static void replace(Env currentEnv, Class<?> clasz, Object instance) {
        // The Env must hold an EnvModifier and that modifier must allow changing clasz. The old
        // instance is removed before the new one is put, so no conflict arises with an existing
        // entry.
        EnvModifier envMod = (EnvModifier) currentEnv.get(EnvModifier.class);

        envMod.remove(clasz);
        envMod.put(clasz, instance);
    }
}
