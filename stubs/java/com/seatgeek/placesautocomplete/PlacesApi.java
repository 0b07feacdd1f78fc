/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The places web service. No call leaves the machine here: the only suggestion is the text as
 * typed (so the screen adds its manual-entry row after it), and asking for a place's details
 * fails, so the screen's manual entry is the way in.
 */
public class PlacesApi {
    /**
     * Sends no request, unlike the library: the one suggestion is the typed text, with a null
     * place_id.
     */
    public List<Place> autocomplete(String input) {
        return input == null || input.trim().isEmpty() ? Collections.<Place>emptyList()
                : Collections.singletonList(new Place(input, null, null, null, null));
    }

    public PlaceDetails details(String placeId) throws IOException {
        throw new IOException("The places service is not reachable");
    }
}
