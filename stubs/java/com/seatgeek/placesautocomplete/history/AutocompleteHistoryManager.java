/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete.history;

/** Where past choices would be kept; the screen passes none. */
public interface AutocompleteHistoryManager {
}
