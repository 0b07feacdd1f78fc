/*
 * Drives AddressPresenter with a view that records each call as a string, checking how place
 * details become an address and when an address is published on the bus. The first part feeds
 * place components to buildAddress. The second selects an incomplete address and then a complete
 * one, saves the complete one, and expects exactly one AddressCaptured event.
 */
package com.valvatia.sip.ui.address;

import static org.junit.Assert.assertEquals;

import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.repository.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address screen's presenter: a picked place becomes an address, a complete one is published. */
@RunWith(RobolectricTestRunner.class)
public class AddressPresenterTest {
    /**
     * Shared with the inner RecordingView, which appends one entry per view call; the list is
     * cleared between the two parts of the test.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void placeBecomesAnAddressAndOnlyACompleteOneIsConfirmed() {
        EventBus bus = new EventBus();
        List<Address> published = new ArrayList<>();
        bus.ofType(AddressCaptured.class).subscribe(event -> published.add(event.getAddress()));
        AddressPresenter presenter = new AddressPresenter(bus, new DataManager(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());

        // The expected line shows which components win. Street number and route are joined, and
        // the postal town London beats the locality Camden. The postal code takes the second name,
        // NW1 rather than NW1 Long, while the county takes the first name, Greater London rather
        // than GL.
        presenter.buildAddress(new PlaceDetails(Arrays.asList(
                component("12", AddressComponentType.STREET_NUMBER),
                component("Main Street", AddressComponentType.ROUTE),
                component("Camden", AddressComponentType.LOCALITY),
                component("London", AddressComponentType.POSTAL_TOWN),
                new AddressComponent("Greater London", "GL", Arrays.asList(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2)),
                new AddressComponent("NW1 Long", "NW1", Arrays.asList(AddressComponentType.POSTAL_CODE)),
                component("United Kingdom", AddressComponentType.COUNTRY))));
        assertEquals("[verified 12 Main Street|London|NW1|Greater London|United Kingdom]", calls.toString());

        calls.clear();
        Address incomplete = new Address("12 Main Street", "", "London", "", "", "", "United Kingdom");
        // With no postal code, selecting this address only shows the street field.
        presenter.selectAddress(incomplete);
        Address complete = new Address("12 Main Street", "", "London", "NW1", "", "", "United Kingdom");
        presenter.selectAddress(complete);
        presenter.saveAddress(complete);
        // The county part is empty because these addresses carry none; the incomplete address
        // publishes nothing, so only the saved one reaches the bus.
        assertEquals("[streetOnly, fill 12 Main Street|London|NW1||United Kingdom, finish]", calls.toString());
        assertEquals(Collections.singletonList(complete), published);
    }

    /**
     * Gives both names the same text, for components where the choice between them cannot change
     * the result.
     */
    private static AddressComponent component(String name, AddressComponentType type) {
        return new AddressComponent(name, name, Collections.singletonList(type));
    }

    /**
     * Joins street, city, postal code, county and country with '|', the format the expected
     * strings above use.
     */
    private static String describe(Address a) {
        return a.getStreet() + "|" + a.getCity() + "|" + a.getPostalCode() + "|" + a.getCounty() + "|" + a.getCountry();
    }

    /**
     * Message calls are recorded as well, so an unexpected error message would show up in the
     * compared list.
     */
    private class RecordingView implements VerifyAddressView {
        @Override public void showStreetOnly() { calls.add("streetOnly"); }
        @Override public void showVerifiedAddress(Address address) { calls.add("verified " + describe(address)); }
        @Override public void fillAddress(Address address) { calls.add("fill " + describe(address)); }
        @Override public void finishDelayed() { calls.add("finish"); }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { calls.add("message"); }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { calls.add("messageDialog"); }
    }
}
