/*
 * View contract that the activity implements and hands to the presenter's attachView, covering
 * field display and a delayed close.
 */
package com.valvatia.sip.ui.address;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.data.model.Address;

interface VerifyAddressView extends BaseView {

    void showStreetOnly();

    void showVerifiedAddress(Address address);

    void fillAddress(Address address);

    void finishDelayed();
}
