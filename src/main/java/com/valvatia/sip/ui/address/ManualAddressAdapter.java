/*
 * Autocomplete adapter that lists no suggestions, used after the user picks the manual-entry row.
 * getCount is fixed at zero, so the dropdown has nothing to show, and bindView draws nothing.
 * getItem returns the same "manual" marker Place for any index, matching the marker row of
 * AddressSuggestionAdapter. Rows inflate from the same layout as the suggestion adapter.
 */
package com.valvatia.sip.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvatia.sip.config.R;
import com.seatgeek.placesautocomplete.PlacesApi;
import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManualAddressAdapter extends AbstractPlacesAutocompleteAdapter {

    public ManualAddressAdapter(@NotNull Context context, @NotNull PlacesApi api,
                             @Nullable AutocompleteResultType autocompleteResultType,
                             @Nullable AutocompleteHistoryManager historyManager) {
        super(context, api, autocompleteResultType, historyManager);
    }

    @NotNull
    protected View newView(@NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(super.getContext()).inflate(R.layout.list_item_location_autocomplete, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(super…ocomplete, parent, false)");
        return view;
    }

    @Nullable
    public Place getItem(int i) {
        // A new marker Place is built on each call, whatever the index.
        return new Place("manual", null, null, null, null);
    }

    public int getCount() {
        // Zero rows means bindView and getItem are not reached through normal list display.
        return 0;
    }

    protected void bindView(@NotNull View view, @NotNull Place place) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(place, "place");

    }
}
