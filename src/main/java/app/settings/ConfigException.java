/*
 * Checked exception that carries only a message, with no cause.
 */
package app.settings;

/**
 * A setting that could not be applied.
 */
public class ConfigException extends Exception
{
	public ConfigException(String message)
	{
		super(message);
	}
}
