/*
 * Sums counts in a HashMap: addTo(k, 2) followed by addTo(k, 3) makes get(k) return 5.
 */
package app.collect;

import java.util.HashMap;

/**
 * Counts per key; a key never added counts 0.
 */
public class IntValueMap<K> {
	private final HashMap<K, Integer> values = new HashMap<K, Integer>();

	public void addTo(K key, int amount) {
		values.merge(key, amount, Integer::sum);
	}

	public int get(K key) {
		Integer value = values.get(key);
		return value == null ? 0 : value;
	}
}
