/*
 * Settings screen that shows the lock method and app version and opens the terms, support and
 * developer screens. onCreate injects the presenter, sets the layout, wires the buttons and then
 * attaches itself as the view. The presenter answers attachView at once with showSettings, and
 * later calls openWebPage or showMessage when terms or support is tapped. onDestroy detaches the
 * view before the activity goes away.
 */
package com.valvatia.sip.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.developer.DeveloperActivity;
import com.valvatia.sip.ui.webview.WebViewActivity;

import javax.inject.Inject;

/**
 * Settings: the lock method in use, the app version, the terms and support pages, and the
 * developer panel.
 */
public class SettingsActivity extends InjectableActivity implements SettingsView {

    @Inject
    SettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because the button listeners and attachView below use the
        // presenter field, which is null until then.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.button_terms).setOnClickListener(v -> presenter.openTerms());
        findViewById(R.id.button_support).setOnClickListener(v -> presenter.openSupport());
        findViewById(R.id.button_developer).setOnClickListener(v -> startActivity(new Intent(this, DeveloperActivity.class)));
        // Attached last because attachView calls showSettings right away, and that looks up text
        // views that only exist once the layout is set.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showSettings(int lockMethod, String version) {
        ((TextView) findViewById(R.id.text_lock_method)).setText(getString(R.string.settings_lock_method, getString(lockMethod)));
        ((TextView) findViewById(R.id.text_version)).setText(getString(R.string.settings_version, version));
    }

    @Override
    public void openWebPage(int title, String url) {
        startActivity(WebViewActivity.newIntent(this, getString(title), url));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_settings);
    }
}
