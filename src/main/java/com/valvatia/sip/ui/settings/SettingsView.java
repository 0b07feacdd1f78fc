/*
 * Interface the presenter uses to drive the settings screen; the title in openWebPage is also a
 * string resource id that the view resolves.
 */
package com.valvatia.sip.ui.settings;

import com.valvatia.sip.common.base.BaseView;

/**
 * What the settings presenter shows and opens.
 */
interface SettingsView extends BaseView {
    /**
     * lockMethod is a string resource id naming the lock in use.
     */
    void showSettings(int lockMethod, String version);

    void openWebPage(int title, String url);

    void showMessage(String message);
}
