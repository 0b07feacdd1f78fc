/*
 * Assigns a string value to a named property and may throw ConfigException.
 */
package app.settings;

public interface PropertySetter
{
	void set(String property, String value) throws ConfigException;
}
