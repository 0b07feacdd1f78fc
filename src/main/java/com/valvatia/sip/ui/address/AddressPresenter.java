/*
 * Converts place-autocomplete results into the app's Address and handles what happens once an
 * address is chosen or saved. buildAddress walks every component of a PlaceDetails, copies the
 * recognised types into an android.location.Address, wraps it and shows it on the view.
 * selectAddress and saveAddress work on an Address that has already been built. All three call
 * getView(), so a view must be attached through attachView before any of them runs.
 */
package com.valvatia.sip.ui.address;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.Locale;

import javax.inject.Inject;

@PerComponentScope
public class AddressPresenter extends BasePresenter<VerifyAddressView> {

    private final EventBus interactor;
    /**
     * Holds this presenter's Rx subscriptions; detachView unsubscribes it, and an RxJava 1
     * CompositeSubscription stays unsubscribed afterwards, so anything added to it later is
     * unsubscribed at once.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions;
    private final DataManager repository;

    @Inject
    AddressPresenter(EventBus interactor, DataManager repository) {
        this.interactor = interactor;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.repository = repository;
    }

    /**
     * Publishes first, so bus subscribers receive the captured address before the view starts its
     * delayed finish.
     */
    void saveAddress(Address address) {
        interactor.publish(new AddressCaptured(address));
        getView().finishDelayed();
    }

    @Override
    public void attachView(VerifyAddressView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        subscriptions.unsubscribe();
    }

    void buildAddress(PlaceDetails place) {
        // The address is tagged with the device's current default locale, not with a locale taken
        // from the place data.
        android.location.Address address = new android.location.Address(Locale.getDefault());
        for (AddressComponent component : place.address_components) {
            // A component can carry several types, and each matching type is applied, so one
            // component may set more than one field; unlisted types fall through the switch with
            // no effect.
            for (AddressComponentType type : component.types) {
                switch (type) {
                    // The street number is stored as the feature name, because
                    // android.location.Address has no street-number field.
                    case STREET_NUMBER:
                        address.setFeatureName(component.long_name);
                        break;
                    case ROUTE:
                        address.setThoroughfare(component.long_name);
                        break;
                    // Both sublocality types write the same field, so the component listed later
                    // wins; a component "A" of type SUBLOCALITY_LEVEL_1 followed by a component
                    // "B" of type SUBLOCALITY leaves subLocality as "B".
                    case SUBLOCALITY_LEVEL_1:
                        address.setSubLocality( component.long_name);
                        break;
                    case SUBLOCALITY:
                        address.setSubLocality( component.long_name);
                        break;
                    case LOCALITY:
                        address.setLocality(component.long_name);
                        break;
                    // POSTAL_TOWN shares the locality field with LOCALITY, so the same later-wins
                    // rule applies between them.
                    case POSTAL_TOWN:
                        address.setLocality(component.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        address.setAdminArea(component.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_2:
                        address.setSubAdminArea(component.long_name);
                        break;
                    case COUNTRY:
                        address.setCountryName(component.long_name);
                        break;
                    case POSTAL_CODE:
                        // The postal code takes short_name, while every other field takes
                        // long_name.
                        address.setPostalCode(component.short_name);
                        break;
                }
            }
        }

        // Fields with no matching component stay unset on the address passed to the view.
        getView().showVerifiedAddress(new Address(address));
    }

    public void selectAddress(Address address) {
        // A complete address fills the whole form; an incomplete one leaves the user with only the
        // street entry.
        if(address.isIncomplete() == false) {
            getView().fillAddress(address);
        } else {
            getView().showStreetOnly();
        }
    }
}
