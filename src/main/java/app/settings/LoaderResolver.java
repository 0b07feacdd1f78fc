/*
 * Maps a property type to the ValueLoader class that yields values of that type.
 */
package app.settings;

public interface LoaderResolver
{
	<T> Class<? extends ValueLoader<T>> resolve(Class<T> propertyClass);
}
