/*
 * Orders Sortable items by the natural ordering of their keys.
 */
package app.settings;

import java.util.Comparator;

class KeyComparator implements Comparator<Sortable>
{
	final Registry owner;

	KeyComparator(Registry owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Sortable key1, Sortable key2)
	{
		// A null key on key1 throws NullPointerException here.
		return key1.getKey().compareTo(key2.getKey());
	}
}
