/*
 * Attaches VerificationPresenter to a view that records each item's latest status by key and each
 * opened screen as a string. Right after attaching, every capture model's item is expected to be
 * blank. Publishing AddressCaptured on the bus must turn the address item captured. Clicking that
 * item then opens address verification for the address, while clicking the still-empty e-mail item
 * reaches showError. A second test publishes two addresses and expects the click to open the newer
 * one.
 */
package com.valvatia.sip.ui.id;

import static org.junit.Assert.assertEquals;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.ui.UiHub;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.verification.VerificationConfigFactory;
import com.valvatia.sip.util.IssueMessageBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The identity screen's items: one to add per capture model, a captured address shown and opened. */
@RunWith(RobolectricTestRunner.class)
public class VerificationPresenterTest {
    /**
     * Field initializers run per test instance, so each test gets its own hub, item map and log.
     */
    private final UiHub ui = new UiHub();
    /**
     * LinkedHashMap keeps first-shown order, and a later status for the same key replaces the
     * earlier one in place, which the toString comparison relies on.
     */
    private final Map<String, CaptureItemView.Status> items = new LinkedHashMap<>();
    private final List<String> opened = new ArrayList<>();

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void aCapturedAddressTurnsItsItemCapturedAndOpensItsVerification() {
        VerificationPresenter presenter = new VerificationPresenter(ui.hub, new AnalyticsTracker(ui.context),
                new IssueMessageBuilder(ui.context), ui.bus, new CaptureStoreImpl(ui.hub.getDbHelper()));
        presenter.attach(new RecordingView());
        UiHub.idle();
        // Six blank items, one per capture model, listed in the order the presenter first showed
        // them.
        assertEquals("{contact.personal.email=BLANK, contact.personal.phoneNumber=BLANK, contact.personal.address=BLANK, "
                + "documents.genericId=BLANK, documents.utilityBill=BLANK, documents.liveImage=BLANK}", items.toString());

        ui.bus.publish(new AddressCaptured(new Address("1 High St", "", "Leeds", "LS1", "", "", "GB")));
        UiHub.idle();
        assertEquals(CaptureItemView.Status.CAPTURED, items.get("contact.personal.address"));
        presenter.onItemClicked(new VerificationItem(null, "contact.personal.address"));
        presenter.onItemClicked(new VerificationItem(null, "contact.personal.email"));
        assertEquals("[address 1 High St, e-mail]", opened.toString());
    }

    @Test
    public void anItemCapturedAgainOpensItsNewestCapture() {
        VerificationPresenter presenter = new VerificationPresenter(ui.hub, new AnalyticsTracker(ui.context),
                new IssueMessageBuilder(ui.context), ui.bus, new CaptureStoreImpl(ui.hub.getDbHelper()));
        presenter.attach(new RecordingView());
        ui.bus.publish(new AddressCaptured(new Address("1 High St", "", "Leeds", "LS1", "", "", "GB")));
        // Both events are published before a single idle; the click must open the address from the
        // later one.
        ui.bus.publish(new AddressCaptured(new Address("2 Low Rd", "", "York", "YO1", "", "", "GB")));
        UiHub.idle();
        presenter.onItemClicked(new VerificationItem(null, "contact.personal.address"));
        assertEquals("[address 2 Low Rd]", opened.toString());
    }

    private class RecordingView implements IdView {
        public void showCaptureItem(VerificationItem item, String value, String time, String s, CaptureItemView.Status status, int i, boolean b) { items.put(item.getKey(), status); }
        public void showCaptureItemWithMessage(VerificationItem item, String value, String time, String id, CaptureItemView.Status status, String message, boolean b) { items.put(item.getKey(), status); }
        public void openAddressVerificationFor(Address address) { opened.add("address " + address.getStreet()); }
        /**
         * Logged as e-mail because clicking the blank e-mail item is expected to end here.
         */
        public void showError() { opened.add("e-mail"); }
        public void showVerificationIdLoaded(long verificationId) { }
        public void openScan(ScanFlow scanFlow) { }
        public void openChooseCountry(IdentityFlow identityFlow) { }
        public void openDataReview(String time, String s) { }
        public void showLoading() { }
        public void hideLoading() { }
        public void showMessage(String value) { }
        public void openScanReviewForFlow(ScanFlow flow) { }
        public void openVerification(String identity, VerificationConfigFactory.Mode mode) { }
        public void openScanReview(IdentityFlow identityFlow) { }
        public void showVerificationId(String time) { }
        public void showMessage(int messageId, boolean copyToClipboard) { }
        public void showMessageDialog(int messageId, boolean copyToClipboard) { }
    }
}
