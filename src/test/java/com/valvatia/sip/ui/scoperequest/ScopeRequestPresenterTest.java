/*
 * Drives the scope-request presenter directly against a view that records every call, with the
 * shared UiHub supplying the repository, preferences, bus and stub backend. Setup stores contact
 * fields and a passport document type. open() marks a request as pending and attaches the
 * recording view, and the assertions read that log. An answered request sends the stored passport
 * value and clears the pending flag; a declined one sends nothing and clears the flag as well.
 */
package com.valvatia.sip.ui.scoperequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.repository.ScopeType;
import com.valvatia.sip.ui.UiHub;
import com.valvatia.sip.ui.common.CaptureItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.schedulers.Schedulers;

/** A partner's scope request is fetched, its items shown with their status, and answered or declined. */
@RunWith(RobolectricTestRunner.class)
public class ScopeRequestPresenterTest {
    private UiHub ui;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
        for (String[] field : new String[][]{{"contact.personal.email.user", "ann"}, {"contact.personal.email.domain", "example.org"},
                {"contact.personal.phoneNumber.countryCode", "44"}, {"contact.personal.phoneNumber.number", "7700900123"},
                {"documents.genericId.type", "passport"}}) {
            ui.hub.getDbHelper().saveField(new DataField(field[0], field[1], ScopeType.PLATFORM.getScope()));
        }
    }

    @After
    public void tearDown() {
        ui.close();
    }

    private ScopeRequestPresenter open(String scopeRequestId) {
        ui.prefs.setScopeRequest(scopeRequestId);
        ui.prefs.setHasPendingScopeRequest(true);
        // All three schedulers are immediate, so the presenter's Rx work runs on the calling
        // thread.
        ScopeRequestPresenter presenter = new ScopeRequestPresenter(ui.hub, ui.prefs, new AnalyticsTracker(ui.context), ui.bus,
                null, new CaptureStoreImpl(ui.hub.getDbHelper()), null, Schedulers.immediate(), Schedulers.immediate(), Schedulers.immediate());
        // The proxy logs each call as its name followed by its argument list in List.toString
        // form, such as showHint[Other Bank]. A call with no arguments is logged as the bare name,
        // and every method returns null.
        presenter.attach((ScopeRequestView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ScopeRequestView.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : Arrays.asList(args))) ? null : null), false);
        UiHub.idle();
        return presenter;
    }

    @Test
    public void theRequestedItemsAreShownAndTheReplyIsSent() throws InterruptedException {
        String id = ui.server.addScopeRequest("Acme Bank");
        ScopeRequestPresenter presenter = open(id);
        // The expected ID row call has these arguments in order: the key twice, an empty string,
        // the key again, the VERIFIED status, its string resource and false.
        assertTrue(calls.toString(), calls.contains("showSharedItemWithIndex[" + DataFieldKey.DOCUMENTS_GENERIC_ID.getKey() + ", "
                + DataFieldKey.DOCUMENTS_GENERIC_ID.getKey() + ", , " + DataFieldKey.DOCUMENTS_GENERIC_ID.getKey() + ", "
                + CaptureItemView.Status.VERIFIED + ", " + R.string.capture_item_status_verified + ", false]"));
        assertTrue(calls.contains("showActionButton[true, " + R.string.scope_request_action_button_share + ", Acme Bank]"));
        presenter.onActionClicked();
        // Polls up to 100 times at 50 ms, about five seconds, for the last call the reply
        // produces.
        for (int i = 0; i < 100 && !calls.contains("showError[Acme Bank]"); i++) {
            Thread.sleep(50); // the core answers on its own thread
        }
        assertTrue(ui.server.replyFor(id).contains("\"value\":\"passport\""));
        assertEquals("showError[Acme Bank]", calls.get(calls.size() - 1));
        assertFalse(ui.prefs.hasPendingScopeRequest());

        // Clearing the log lets the second part check only the declined request's calls, while the
        // stub server and the preferences carry over.
        calls.clear();
        String declined = ui.server.addScopeRequest("Other Bank");
        presenter = open(declined);
        presenter.onHomePressed();
        presenter.onDiscardPositiveClicked();
        assertEquals(Arrays.asList("showHint[Other Bank]", "finish"), calls.subList(calls.size() - 2, calls.size()));
        assertNull(ui.server.replyFor(declined));
        assertFalse(ui.prefs.hasPendingScopeRequest());
    }
}
