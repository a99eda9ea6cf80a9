/*
 * Error reason for a requested class the environment does not provide.
 */
package sge.env;

public enum EnvError {

	RESOURCE_NOT_AVAILABLE

}
