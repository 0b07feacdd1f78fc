/* Stand-in for the Places autocomplete library (com.seatgeek:placesautocomplete, not served by the registry): only what the address screen uses. */
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.model.Place;

/** A text field that suggests places from its PlacesApi and reports the one picked. */
public class PlacesAutocompleteTextView extends AutoCompleteTextView {
    private final PlacesApi api = new PlacesApi();
    private OnPlaceSelectedListener listener;

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            Place place = (Place) parent.getItemAtPosition(position);
            if (listener != null && place != null) {
                listener.onPlaceSelected(place);
            }
        });
    }

    public PlacesApi getApi() {
        return api;
    }

    public <T extends AbstractPlacesAutocompleteAdapter> void setAdapter(T adapter) {
        super.setAdapter(adapter);
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once on this thread, always through onFailure since details throws; the
     * library fetches the details over the network first.
     */
    public void getDetailsFor(Place place, DetailsCallback callback) {
        try {
            callback.onSuccess(api.details(place.place_id));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
