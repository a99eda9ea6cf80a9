/*
 * Throws ClassCastException when the object is not an instance of the class; a null object always
 * fails.
 */
package sge;

public abstract class ClassUtils {
	
	public static void checkIsInstance (Class<?> clas, Object obj) {
		if (!clas.isInstance (obj)) {
			throw new ClassCastException (obj + " is not an instance of " + clas);
		}
	}
	
}
