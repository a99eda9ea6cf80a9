/*
 * Contract for turning a jfugue Pattern into a changed Pattern.
 */
package weldato;

import org.jfugue.Pattern;

public interface Mutator {
	public Pattern mutate(Pattern p);
}
