package com.valvatia.sip.ui.scanflow.country;

import android.content.Intent;

import com.valvatia.sip.common.base.BaseView;

public interface ChooseCountryView extends BaseView {
    void returnResult(@l.c.a.e_2 Intent data, boolean isBackPressed);

    void showMessage(@l.c.a.e_2 String message);

    /**
     * Takes a string resource id instead of text, unlike showMessage.
     */
    void showMessageResource(int messageResurce);
}
