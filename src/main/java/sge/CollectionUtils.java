/*
 * Guards that throw SGEException, typed NOT_CONTAINED or ALREADY_CONTAINS, when a collection lacks
 * an object or already holds it, as judged by the collection's own contains.
 */
package sge;

import java.util.Collection;

public abstract class CollectionUtils {
	
	public static void checkContained (Collection<?> collection, Object o) {
		if (!collection.contains (o)) {
			throw new SGEException (GenericError.NOT_CONTAINED, collection + " does not contain " + o);
		}
	}
	
	public static void checkNotContained (Collection<?> collection, Object o) {
		if (collection.contains (o)) {
			throw new SGEException (GenericError.ALREADY_CONTAINS, collection + " already contains " + o);
		}
	}
	
}
