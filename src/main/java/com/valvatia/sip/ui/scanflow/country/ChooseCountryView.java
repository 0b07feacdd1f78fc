/*
 * Contract for the country chooser screen: return a result intent flagged by whether back was
 * pressed, and show a message either as text or as a string resource id.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.content.Intent;

import com.valvatia.sip.common.base.BaseView;

public interface ChooseCountryView extends BaseView {
    void returnResult(@org.jetbrains.annotations.NotNull Intent data, boolean isBackPressed);

    void showMessage(@org.jetbrains.annotations.NotNull String message);

    void showMessageResource(int messageResurce);
}
