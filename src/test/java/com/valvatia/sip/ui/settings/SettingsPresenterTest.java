/*
 * Checks the settings presenter through a view that records what it is told. Attaching reports the
 * lock method, here the PIN label. Opening the terms first gives a not-available message, and
 * after the repository has fetched the backend configuration it opens the stub server's terms URL.
 */
package com.valvatia.sip.ui.settings;

import static org.junit.Assert.assertEquals;

import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Settings name the lock in use and open the terms that the backend's configuration named. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterTest {
    private UiHub ui;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void termsOpenOnlyOnceTheConfigurationNamedThem() {
        // Setting a PIN makes the reported lock method the PIN.
        ui.hub.setPin("1234");
        SettingsPresenter presenter = new SettingsPresenter(ui.context, ui.hub);
        presenter.attachView(new SettingsView() {
            public void showSettings(int lockMethod, String version) { calls.add(ui.context.getString(lockMethod)); }
            public void openWebPage(int title, String url) { calls.add(url); }
            public void showMessage(String message) { calls.add(message); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
        presenter.openTerms();
        // Blocks until the configuration fetch emits, so the second openTerms sees the result.
        ui.hub.fetchConfig().toBlocking().single();
        presenter.openTerms();
        // The lock label comes first in the log, ahead of both openTerms results.
        assertEquals(List.of(ui.context.getString(R.string.settings_lock_pin), "Not available yet",
                ui.server.url() + "terms"), calls);
    }
}
