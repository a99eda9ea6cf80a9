package sge.env.aux;

import sge.SGEException;
import sge.env.EnvModifier;
import sge.env.EnvModifierError;

/**
 * Static helper methods for EnvModifier implementation.
 * 
 */
public abstract class EnvModifierUtils {
    /**
     * Checks whether a given class is modifiable.
     * 
     * If clasz is not modifiable, an Exception with a cause of
     * EnvModifierError.CLASS_NOT_MODIFIABLE is thrown.
     * 
     * @param envModifier an EnvModifier instance
     * @param clasz the class to be checked for modifiability
     */
    public static void checkModifiable(EnvModifier envModifier, Class<?> clasz)
            throws SGEException {
        // Passes silently when modifiable. The message uses toString() of both arguments.
        if (!envModifier.isModifiable(clasz)) {
            String message = clasz + " is not modifiable for " + envModifier;
            throw new SGEException(EnvModifierError.CLASS_NOT_MODIFIABLE,
                    message);
        }
    }
}
