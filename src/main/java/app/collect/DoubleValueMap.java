/*
 * Wraps a HashMap of boxed doubles, and get falls back to the fixed default for any absent key.
 */
package app.collect;

import java.util.HashMap;

/**
 * Double values per key; a key never put reads as the default value.
 */
public class DoubleValueMap<K> {
	private final HashMap<K, Double> values;
	private final double defaultValue;

	public DoubleValueMap(int capacity, double defaultValue) {
		this.values = new HashMap<K, Double>(capacity);
		this.defaultValue = defaultValue;
	}

	public void put(K key, double value) {
		values.put(key, value);
	}

	public double get(K key) {
		Double value = values.get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * Tells apart a stored value that equals the default from an absent key, which get alone
	 * cannot do.
	 */
	public boolean containsKey(K key) {
		return values.containsKey(key);
	}

	public int size() {
		return values.size();
	}

	public double getDefaultValue() {
		return defaultValue;
	}
}
