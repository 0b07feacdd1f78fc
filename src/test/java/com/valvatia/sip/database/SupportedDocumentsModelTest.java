/*
 * Builds a SupportedDocumentsModel on the Robolectric application and checks one known country
 * code against its display name and the ordered document types it issues. It then checks that an
 * unknown code yields null from both lookups, not an empty result.
 */
package com.valvatia.sip.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valvatia.sip.data.model.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportedDocumentsModelTest {

    @Test
    public void aSupportedCountryListsTheDocumentsItIssuesAndAnUnknownCodeHasNone() {
        SupportedDocumentsModel model = new SupportedDocumentsModel(RuntimeEnvironment.getApplication());

        Country country = model.getCountry("GB");
        assertEquals("United Kingdom (+44)", country.getDisplayNameWithDialCode());
        List<String> types = new ArrayList<>();
        for (Country.Document document : model.getDocumentsForCountry("GB")) {
            // Suffixing "+back" folds the back-side flag into each string, so one list comparison
            // checks both the order of the types and which documents have a back side.
            types.add(document.getType() + (document.getHasBackSide() ? "+back" : ""));
        }
        assertEquals(List.of("passport", "driving_licence+back", "residence_permit+back"), types);

        assertNull(model.getCountry("ZZ"));
        assertNull(model.getDocumentsForCountry("ZZ"));
    }
}
