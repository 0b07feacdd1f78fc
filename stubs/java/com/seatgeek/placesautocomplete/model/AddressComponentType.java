/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete.model;

public enum AddressComponentType {
    STREET_NUMBER, ROUTE, SUBLOCALITY, SUBLOCALITY_LEVEL_1, LOCALITY, POSTAL_TOWN, ADMINISTRATIVE_AREA_LEVEL_1,
    ADMINISTRATIVE_AREA_LEVEL_2, COUNTRY, POSTAL_CODE
}
