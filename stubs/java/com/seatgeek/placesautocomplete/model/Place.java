/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete.model;

import java.util.List;

/** One suggestion: its text and the id its details are asked by. */
public class Place {
    public final String description;
    public final String place_id;
    public final List<Object> terms;
    public final List<Object> types;
    public final List<Object> matched_substrings;

    public Place(String description, List<Object> terms, String place_id, List<Object> types, List<Object> matched_substrings) {
        this.description = description;
        this.terms = terms;
        this.place_id = place_id;
        this.types = types;
        this.matched_substrings = matched_substrings;
    }
}
