/*
 * Read access to resources keyed by class: get returns the object stored for one class, and getMap
 * exposes the whole mapping.
 */
package sge.env;

import java.util.Map;

import sge.SGEException;
import sge.env.aux.ClassSet;

public interface Env extends ClassSet {

	/**
	 * @throws SGEException
	 *             Reasons include:
	 *             <ul>
	 *             <li><code>EnvError.RESOURCE_NOT_AVAILABLE</code></li>
	 *             </ul>
	 */
	public abstract Object get(Class<?> clas) throws SGEException;

	public Map<Class<?>, Object> getMap();

}
