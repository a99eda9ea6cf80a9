/*
 * A dependent that also names the classes it provides as resources.
 */
package sge.env;

import java.util.Set;

public interface EnvResource extends EnvDependent {
	
	public Set<Class<?>> getResources();
	
}
