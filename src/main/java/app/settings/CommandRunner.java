/*
 * Runs a module by name with string arguments and returns an integer result.
 */
package app.settings;

public interface CommandRunner
{
	int run(String module, String[] arguments);
}
