/*
 * Maps the stored authentication method and the installed package's version name for the view when
 * it attaches, passing the method as a string resource id and the version as a string. openTerms
 * and openSupport take their URLs from the repository's prefs helper. Each then either opens a web
 * page or shows a message through getView(), so they rely on a view being attached.
 */
package com.valvatia.sip.ui.settings;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.config.R;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.repository.CivicRepository;

import javax.inject.Inject;

/**
 * Shows the lock method and the app version, and opens the terms and the support page that the
 * server's configuration named.
 */
@PerComponentScope
public class SettingsPresenter extends BasePresenter<SettingsView> {
    private final Context context;
    private final CivicRepository repository;

    @Inject
    SettingsPresenter(Context context, CivicRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    @Override
    public void attachView(SettingsView view) {
        super.attachView(view);
        String method = repository.getAuthenticationMethod();
        // Any value other than the two keys below, including null, keeps the "none" label; equals
        // is called on the literal, so a null method does not throw.
        int lockMethod = R.string.settings_lock_none;
        if ("PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT".equals(method)) {
            lockMethod = R.string.settings_lock_fingerprint;
        } else if ("PREF_KEY_AUTHENTICATION_METHOD_PIN".equals(method)) {
            lockMethod = R.string.settings_lock_pin;
        }
        String version;
        try {
            // Flag 0 requests no extra package details, since only versionName is read; if the
            // package cannot be found, the screen shows an empty version.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        view.showSettings(lockMethod, version);
    }

    void openTerms() {
        openPage(R.string.btn_settings_terms, repository.getPrefsHelper().getTermsUrl());
    }

    void openSupport() {
        openPage(R.string.btn_settings_support, repository.getPrefsHelper().getSupportUrl());
    }

    private void openPage(int title, String url) {
        // The links arrive with the server's configuration; before that there is nothing to open.
        if (url == null) {
            getView().showMessage("Not available yet");
        } else {
            getView().openWebPage(title, url);
        }
    }
}
