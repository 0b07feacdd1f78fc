/*
 * Implementers expose one string key that orderings are built from.
 */
package app.settings;

/**
 * Something that is ordered by its key.
 */
public interface Sortable
{
	String getKey();
}
