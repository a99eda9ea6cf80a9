/*
 * Error reason for requesting a class not declared as a dependency.
 */
package sge.env;

public enum EnvDependentError {

	UNDECLARED_DEPENDENCY

}
