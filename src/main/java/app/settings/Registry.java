package app.settings;

/**
 * The owner of a set of Sortable items.
 */
public interface Registry
{
}
