/*
 * Checks that DashboardPresenter shows the repository's stored verifications when a view is
 * attached, and reloads the whole list after a VerificationEvent is published on the bus. The
 * anonymous view records each showVerifications call as a list of statuses. It turns every
 * unexpected callback into an AssertionError, so an update prompt, terms dialog, scope request or
 * error fails the test. UiHub.idle runs after attaching and after publishing so queued work
 * reaches the view before the check.
 */
package com.valvatia.sip.ui.dashboard;

import static org.junit.Assert.assertEquals;

import com.valvatia.sip.data.model.SystemStatus;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.event.VerificationEvent;
import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The dashboard lists the hub's verifications and follows their changes on the bus. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPresenterTest {
    private UiHub ui;

    @Before
    public void setUp() {
        ui = new UiHub();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void listsTheVerificationsAndReloadsWhenOneChanges() {
        List<List<Verification.Status>> shown = new ArrayList<>();
        ui.storeVerification("v1", Verification.Status.PENDING_MANUAL);
        DashboardPresenter presenter = new DashboardPresenter(ui.hub, ui.bus, null, ui.context, ui.prefs, null);
        presenter.attachView(new DashboardView() {
            public void showVerifications(List<Verification> verifications) {
                List<Verification.Status> statuses = new ArrayList<>();
                for (Verification v : verifications) statuses.add(v.getStatus());
                shown.add(statuses);
            }
            public void showError(String message) { throw new AssertionError(message); }
            public void openScopeRequest() { throw new AssertionError("no scope request is pending"); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
            public void showUpdateRequired() { throw new AssertionError("the stand-in's minimum is the app's"); }
            public void showUpdatedTerms(SystemStatus config) { throw new AssertionError("no consent is required"); }
            public void showQrCodeDialog() { }
        });
        UiHub.idle();
        // Stored before the event is published, so the reload it triggers reads both records.
        Verification added = ui.storeVerification("v2", Verification.Status.VERIFIED);
        ui.bus.publish(new VerificationEvent(VerificationEvent.Type.CREATED, added));
        UiHub.idle();
        // Exactly two calls are expected: the first from attaching with one pending record, the
        // second from the event with both records in storage order.
        assertEquals(List.of(List.of(Verification.Status.PENDING_MANUAL),
                List.of(Verification.Status.PENDING_MANUAL, Verification.Status.VERIFIED)), shown);
    }
}
