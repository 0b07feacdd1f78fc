/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete.model;

import java.util.List;

/** The parts of a chosen place's address. */
public class PlaceDetails {
    public final List<AddressComponent> address_components;

    public PlaceDetails(List<AddressComponent> address_components) {
        this.address_components = address_components;
    }
}
