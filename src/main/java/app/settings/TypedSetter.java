/*
 * Assigns a typed value to a named property and may throw ConfigException.
 */
package app.settings;

public interface TypedSetter<T>
{
	void set(String property, T value) throws ConfigException;
}
