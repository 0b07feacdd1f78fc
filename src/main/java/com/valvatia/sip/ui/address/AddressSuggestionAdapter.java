/*
 * Autocomplete adapter that shows place suggestions plus one extra row for entering the address by
 * hand. getCount adds a slot whenever the base adapter has results. getItem fills that last slot
 * with a synthetic Place whose description is "manual". bindView trims each description, shows the
 * localized manual prompt in blue for that marker, and shows any other description as-is in black.
 */
package com.valvatia.sip.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatia.sip.config.R;
import com.seatgeek.placesautocomplete.PlacesApi;
import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressSuggestionAdapter extends AbstractPlacesAutocompleteAdapter {
    protected void bindView(@NotNull View view, @NotNull Place place) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(place, "place");
        String description = place.description;
        Intrinsics.checkExpressionValueIsNotNull(description, "place.description");
        CharSequence text = (CharSequence) description;
        int startIndex = 0;
        // For an empty description endIndex starts at -1, so the loop is skipped and the trimmed
        // text is "".
        int endIndex = text.length() - 1;
        boolean startFound = false;
        // trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            // One test covers both ends: until the first non-whitespace char is found it checks
            // startIndex, then it checks endIndex; any char at or below a space counts as
            // whitespace.
            boolean match = text.charAt(!startFound ? startIndex : endIndex) <= ' ';
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!match) {
                    break;
                }

                --endIndex;
            }
        }

        // Only an exact match gets the manual styling; e.g. " manual " (length 8) ends with
        // startIndex 1 and endIndex 6, so subSequence(1, 7) is "manual".
        if (Intrinsics.areEqual(text.subSequence(startIndex, endIndex + 1).toString(), "manual")) {
            TextView textView = (TextView) view;
            textView.setText((CharSequence) super.getContext().getString(R.string.verify_address_manually));
            textView.setTextColor(super.getContext().getColor(R.color.cvc_blue));
        } else {
            TextView textView = (TextView) view;
            textView.setText((CharSequence) place.description);
            textView.setTextColor(super.getContext().getColor(R.color.cvc_black));
        }
    }

    public int getCount() {
        // With no suggestions the manual row is hidden as well (count 0); with 3 suggestions the
        // count is 4, and index 3 is the manual row.
        return super.getCount() == 0 ? 0 : super.getCount() + 1;
    }

    @NotNull
    protected View newView(@NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The row is inflated without attaching it to parent, because the list adds the returned
        // view itself.
        View view = LayoutInflater.from(super.getContext()).inflate(R.layout.list_item_location_autocomplete, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(super…ocomplete, parent, false)");
        return view;
    }

    @Nullable
    public Place getItem(int i) {
        // The last index never reaches the base adapter, which holds one fewer item; e.g. with
        // count 4, index 3 returns the "manual" marker and indices 0 to 2 come from super.
        return i == this.getCount() - 1 ? new Place("manual", null, null, null, null) : super.getItem(i);
    }

    public AddressSuggestionAdapter(@NotNull Context context, @NotNull PlacesApi api,
                                    @Nullable AutocompleteResultType autocompleteResultType,
                                    @Nullable AutocompleteHistoryManager historyManager) {
        super(context, api, autocompleteResultType, historyManager);
    }
}
