/*
 * Holds two final values and serves as the category key in rankings and documents. compareTo casts
 * each side to a raw Comparable and chains the comparisons, so the second values are compared only
 * when the first values tie. equals and hashCode rely on Guava's null-tolerant helpers instead.
 */
package app.collect;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;

/**
 * Two values, ordered by the first and then by the second. Ordering needs both to be Comparable;
 * equals and hashCode work for any values.
 */
public class ComparablePair<A, B> implements Comparable<ComparablePair<A, B>> {
	public final A first;
	public final B second;

	public ComparablePair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public static <A, B> ComparablePair<A, B> of(A first, B second) {
		return new ComparablePair<A, B>(first, second);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int compareTo(ComparablePair<A, B> o) {
		// For example, ("a", "z") sorts before ("b", "a"), and ("a", "b") sorts before ("a", "c").
		// A component that is not Comparable throws ClassCastException here.
		return ComparisonChain.start().compare((Comparable) first, (Comparable) o.first)
				.compare((Comparable) second, (Comparable) o.second).result();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Requires the exact same class, so an instance of a subclass never equals a plain
		// ComparablePair.
		if (obj == null || getClass() != obj.getClass())
			return false;
		ComparablePair<?, ?> other = (ComparablePair<?, ?>) obj;
		return Objects.equal(first, other.first) && Objects.equal(second, other.second);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(first, second);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).addValue(first).addValue(second).toString();
	}
}
