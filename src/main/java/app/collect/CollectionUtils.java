/*
 * Returns a prefix of an immutable list; for example, head of [a, b, c] with 2 is [a, b].
 */
package app.collect;

import com.google.common.collect.ImmutableList;

public class CollectionUtils {
	/**
	 * The first n elements, or the whole list when it has no more than n.
	 */
	public static <T> ImmutableList<T> head(ImmutableList<T> list, int n) {
		return list.size() <= n ? list : list.subList(0, n);
	}
}
