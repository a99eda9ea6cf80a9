/*
 * Error reason raised when a class may not be modified.
 */
package sge.env;

public enum EnvModifierError {

	CLASS_NOT_MODIFIABLE

}
