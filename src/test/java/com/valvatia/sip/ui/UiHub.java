/*
 * Builds a CivicRepository on a fresh local BackendServer for presenter tests, and exposes its
 * EventBus and DataManager as public fields so tests can observe events and prefs. The constructor
 * points sip.backend.url at the server and swaps RxJava's io scheduler for Schedulers.immediate(),
 * so io-scheduled work runs on the calling thread. close undoes both and stops the server, so each
 * test's teardown must call it. The static helpers drive Robolectric's main looper so that work
 * posted to it runs.
 */
package com.valvatia.sip.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The hub as the presenters get it, against the backend stand-in; io work runs at once. */
public class UiHub implements AutoCloseable {
    /**
     * Field initializers run before the constructor body, so the server has already started when
     * the constructor reads its url.
     */
    public final BackendServer server = BackendServer.start();
    public final Context context = RuntimeEnvironment.getApplication();
    public final EventBus bus = new EventBus();
    public final DataManager prefs = new DataManager(context);
    public final CivicRepository hub;

    public UiHub() {
        System.setProperty("sip.backend.url", server.url());
        // This global hook lasts until close calls RxJavaHooks.reset, and meanwhile it affects
        // every Schedulers.io() user in the process.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        Connectable network = new NetworkConnectable(context);
        hub = new CivicRepository(context, new DataRepository(new RemoteDataSource(context)), prefs, bus,
                VerificationApi.Creator.createVerificationApi(network), CertificateApi.Creator.createCertificateApi(network),
                RemoteFetchService.Creator.createRemoteFetchApi(), new ConfigRepository(context),
                new CaptureFieldResolver(new AnalyticsTracker(context)), network, Schedulers.immediate());
    }

    /** Stores a proof-of-address verification of the given status (under a scope request, as stored ones are). */
    public Verification storeVerification(String verificationId, Verification.Status status) {
        // Type, service name and parent row are fixed; only the verification id and the status
        // vary between callers.
        Long request = hub.getDbHelper().createScopeRequest(new Entity(null, "civic", "Civic", server.url(), 1, "{}")).getId();
        return hub.getDbHelper().createVerification(new Verification(null, verificationId, Verification.Type.PROOF_OF_ADDRESS,
                status, true, "ProofOfAddress", request, "", new Date()));
    }

    /** Runs the main thread, its clock moving on, until done holds; fails after about half a minute. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 20 ms real sleep plus 100 ms of looper time: about 6 s of wall
        // time and 30 s of simulated clock before the AssertionError.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    /** Runs what was posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        // Resetting the hooks restores the normal io scheduler for whatever runs next in the
        // process.
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }
}
