/*
 * Stores ints, in practice code points, in a boxed HashSet. The string constructor adds each code
 * point of its argument, and asString writes the set back out as text.
 */
package app.collect;

import java.util.HashSet;

/**
 * A set of code points.
 */
public class IntHashSet {
	private final HashSet<Integer> values;

	public IntHashSet() {
		values = new HashSet<Integer>();
	}

	public IntHashSet(int capacity) {
		values = new HashSet<Integer>(capacity);
	}

	/**
	 * Holds every code point of the given string.
	 */
	public IntHashSet(String chars) {
		this();
		chars.codePoints().forEach(this::add);
	}

	public void add(int value) {
		values.add(value);
	}

	public boolean contains(int value) {
		return values.contains(value);
	}

	/**
	 * The code points as a string.
	 */
	public String asString() {
		StringBuilder sb = new StringBuilder();
		// Order follows HashSet iteration, not input order, and duplicates appear once. Built from
		// "aab", the result holds two code points.
		for (int value : values) {
			sb.appendCodePoint(value);
		}
		return sb.toString();
	}
}
