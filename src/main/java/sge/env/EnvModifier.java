package sge.env;

import sge.SGEException;

/**
 * Adds and removes class entries in an env.
 */
public interface EnvModifier {

	/**
	 * @throws SGEException
	 *             Reasons include:
	 *             <ul>
	 *             <li><code>EnvError.RESOURCE_NOT_AVAILABLE</code></li>
	 *             <li><code>EnvModifierError.CLASS_NOT_MODIFIABLE</code></li>
	 *             </ul>
	 * @throws ClassCastException
	 *             If <code>!clas.isInstance(obj)</code>.
	 */
	public abstract void put(Class<?> clas, Object obj) throws SGEException,
			ClassCastException;

	/**
	 * @throws SGEException
	 *             Reasons include:
	 *             <ul>
	 *             <li><code>EnvError.RESOURCE_NOT_AVAILABLE</code></li>
	 *             <li><code>EnvModifierError.CLASS_NOT_MODIFIABLE</code></li>
	 *             </ul>
	 */
	public abstract void remove(Class<?> clas) throws SGEException;

	/**
	 * Every put and remove is checked against this method first.
	 */
	public abstract boolean isModifiable(Class<?> clas);

}
