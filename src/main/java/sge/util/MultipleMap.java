package sge.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sge.GenericError;
import sge.SGEException;

/**
 * A read view of several maps. Where keys may repeat across the maps, the map added first wins;
 * where they may not, adding a map that shares a key with the others is refused.
 */
public class MultipleMap<K, V> extends AbstractMap<K, V> {
	
	/**
	 * Order of addition decides precedence in get and entrySet.
	 */
	private final List<Map<K, V>> maps = new ArrayList<Map<K, V>>();
	private final boolean repeatedKeys;
	
	public MultipleMap(boolean repeatedKeys) {
		this.repeatedKeys = repeatedKeys;
	}
	
	/**
	 * The map is kept by reference; keys it gains later are not checked for clashes.
	 */
	public void addMap(Map<K, V> map) {
		if (!repeatedKeys) {
			for (K key : map.keySet()) {
				// Every key is checked before adding, so a refused map leaves the view unchanged.
				if (containsKey(key)) {
					throw new SGEException(GenericError.ALREADY_CONTAINS, this + " already contains " + key);
				}
			}
		}
		maps.add(map);
	}
	
	@Override
	public V get(Object key) {
		for (Map<K, V> map : maps) {
			if (map.containsKey(key)) {
				// containsKey is tested first, so an earlier map's null value still shadows later
				// maps.
				return map.get(key);
			}
		}
		return null;
	}
	
	@Override
	public boolean containsKey(Object key) {
		for (Map<K, V> map : maps) {
			if (map.containsKey(key)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public Set<Entry<K, V>> entrySet() {
		// Keys already seen shadow later maps' entries: with {a=1} then {a=2}, only a=1 is listed.
		Set<K> keys = new HashSet<K>();
		Set<Entry<K, V>> entries = new LinkedHashSet<Entry<K, V>>();
		for (Map<K, V> map : maps) {
			for (Entry<K, V> entry : map.entrySet()) {
				if (keys.add(entry.getKey())) {
					entries.add(entry);
				}
			}
		}
		// A new set on each call, so size counts each key once; adding to it or removing from it
		// leaves the maps unchanged.
		return entries;
	}
	
}
