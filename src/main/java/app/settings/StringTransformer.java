/*
 * Maps one input string to an output string.
 */
package app.settings;

public interface StringTransformer
{
	String transform(String input);
}
