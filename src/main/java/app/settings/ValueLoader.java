/*
 * Produces a value of type T for a given string key.
 */
package app.settings;

public interface ValueLoader<T>
{
	T load(String key);
}
