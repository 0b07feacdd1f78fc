/*
 * Tests DeveloperPresenter against UiHub's repository, bus and preferences, with a view that
 * records only the string messages it is asked to show. stubUserReview is expected to move a
 * verification in manual review to user review. It must keep the record's id, set its service to
 * ProofOfAddress and publish a VerificationEvent. saveSetting is expected to store a scope-request
 * URL in preferences.
 */
package com.valvatia.sip.ui.developer;

import static org.junit.Assert.assertEquals;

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

/** The developer panel's shortcuts act on the hub's stored state. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperPresenterTest {
    private UiHub ui;
    private final List<String> messages = new ArrayList<>();
    private DeveloperPresenter presenter;

    @Before
    public void setUp() {
        ui = new UiHub();
        presenter = new DeveloperPresenter(ui.prefs, ui.hub, ui.bus);
        presenter.attachView(new DeveloperView() {
            public void startScopeRequest(String url) { }
            public void openAddressVerification() { }
            public void showMessage(String message) { messages.add(message); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void aProofOfAddressInManualReviewGoesToUserReviewAndIsAnnounced() {
        Verification stored = ui.storeVerification("v1", Verification.Status.PENDING_MANUAL);
        List<VerificationEvent> events = new ArrayList<>();
        // Subscribed before the call; the event is read right after it without idling, so it must
        // be delivered during the call.
        ui.bus.ofType(VerificationEvent.class).subscribe(events::add);
        presenter.stubUserReview();
        Verification updated = ui.hub.getDbHelper().getVerificationById("v1");
        assertEquals(Verification.Status.USER_REVIEW, updated.getStatus());
        assertEquals(stored.getId(), updated.getId());
        assertEquals("ProofOfAddress", updated.getServiceIdentifier());
        assertEquals(Verification.Status.USER_REVIEW, events.get(0).getVerification().getStatus());
        // A second call finds nothing left in manual review; the check reads index 1 because the
        // first call also posted a message.
        presenter.stubUserReview();
        assertEquals("No Proof of Address verification in Manual Review", messages.get(1));
    }

    @Test
    public void theTestScopeRequestIsKeptForTheScopeRequestScreen() {
        presenter.saveSetting("http://api.identity.example/request?clientId=1");
        assertEquals("http://api.identity.example/request?clientId=1", ui.prefs.getScopeRequest());
    }
}
