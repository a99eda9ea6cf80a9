/*
 * Combines holding an environment with exposing the classes it depends on.
 */
package sge.env;

import sge.env.aux.DependencyAccessor;
import sge.env.aux.EnvHolder;

public interface EnvDependent extends EnvHolder, DependencyAccessor {
	
}
