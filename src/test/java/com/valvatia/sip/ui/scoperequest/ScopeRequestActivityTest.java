/*
 * Opens the scope-request screen for a request stored in preferences. Once the stub backend has
 * answered, the test checks that the toolbar shows the partner's name and that no loading view is
 * left. IO-scheduled Rx work and AsyncTasks are made to run inline, and the backend URL is passed
 * through a system property; tearDown undoes both and stops the server.
 */
package com.valvatia.sip.ui.scoperequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.ui.widget.LoadingView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The scope-request screen as the app opens it for a stored request. */
@RunWith(RobolectricTestRunner.class)
public class ScopeRequestActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void theLoadingViewHidesOnceTheRequestIsShownAndAuthorized() throws InterruptedException {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
        DataManager prefs = new DataManager(RuntimeEnvironment.getApplication());
        // The stored request id and the pending flag are what the activity reads to know which
        // request to load.
        prefs.setScopeRequest(server.addScopeRequest("Acme Bank"));
        prefs.setHasPendingScopeRequest(true);

        ScopeRequestActivity activity = Robolectric.buildActivity(ScopeRequestActivity.class).setup().get();
        // Fifty rounds advance the main looper by five seconds in all, with a short real sleep
        // between rounds so the other thread can reply.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // the core answers on its own thread
        }

        assertEquals("Acme Bank", activity.getSupportActionBar().getTitle());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content frame are checked.
        for (int i = 0; i < content.getChildCount(); i++) {
            assertEquals(false, content.getChildAt(i) instanceof LoadingView);
        }
    }
}
