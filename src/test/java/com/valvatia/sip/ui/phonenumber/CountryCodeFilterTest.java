/*
 * Filters CountryCodeAdapter's country list through its Filter and reads the item count
 * afterwards. filter() has to wait because Filter.filter does its work on a background thread and
 * posts the result to the main looper.
 */
package com.valvatia.sip.ui.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The country picker's search: by name ignoring case, or by dial code; no match keeps the last list. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeFilterTest {

    @Test
    public void countriesAreFoundByNameOrDialCode() throws Exception {
        // The click callback returns Unit.INSTANCE because it is a Kotlin function type returning
        // Unit, called here from Java.
        CountryCodeAdapter adapter = new CountryCodeAdapter(CountryList.INSTANCE.getCountries(), country -> Unit.INSTANCE, true);
        assertEquals(1, filter(adapter, "united kingdom"));
        assertEquals(4, filter(adapter, "44"));
        assertEquals(4, filter(adapter, "no such place"));
    }

    private static int filter(CountryCodeAdapter adapter, String text) throws Exception {
        adapter.getFilter().filter(text);
        // About two seconds of sleeping and idling the paused main looper, time for the background
        // filtering to finish and publish its result.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter.getItemCount();
    }
}
