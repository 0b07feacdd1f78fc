package com.valvatia.sip.ui.id;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.common.VerificationItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The ID screen's rows as the hub's data changes under it. */
@RunWith(RobolectricTestRunner.class)
public class IdActivityTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void anEmailVerifiedWhileTheScreenIsOpenTurnsItsOneRowVerifiedWithTheAddress() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        System.setProperty("sip.backend.url", server.url());
        IdActivity id = Robolectric.buildActivity(IdActivity.class).setup().get();
        CivicRepository hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
        hub.requestEmailVerification("ann@example.org").await();
        hub.verifyEmailCode(server.codeFor(server.lastVerificationId())).await();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = id.findViewById(R.id.layout_items);
        List<String> emailRows = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((VerificationItem) items.getChildAt(i).getTag()).getKey().equals("contact.personal.email")) {
                emailRows.add(((TextView) items.getChildAt(i).findViewById(R.id.text_description)).getText().toString());
            }
        }
        assertEquals(List.of("ann@example.org"), emailRows);
    }
}
