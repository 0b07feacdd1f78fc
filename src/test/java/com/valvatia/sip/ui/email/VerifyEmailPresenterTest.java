package com.valvatia.sip.ui.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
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

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The e-mail screen's presenter with the hub against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailPresenterTest {
    private BackendServer server;
    private CivicRepository hub;
    private VerifyEmailPresenter presenter;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Connectable network = new NetworkConnectable(context);
        hub = new CivicRepository(context, new DataRepository(new RemoteDataSource(context)), new DataManager(context), new EventBus(),
                VerificationApi.Creator.createVerificationApi(network), CertificateApi.Creator.createCertificateApi(network),
                RemoteFetchService.Creator.createRemoteFetchApi(), new ConfigRepository(context),
                new CaptureFieldResolver(new AnalyticsTracker(context)), network, Schedulers.immediate());
        presenter = new VerifyEmailPresenter(hub);
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        presenter.detachView();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void emailIsSentReshownOnResumeAndVerifiedByTheCodeTheBackendIssued() {
        presenter.resendCode();
        assertEquals("none", awaitCall());

        presenter.submitEmail("ann@example.org");
        assertEquals("codeSent ann@example.org", awaitCall());
        presenter.resendCode();
        assertEquals("codeSent ann@example.org", awaitCall());

        presenter.verifyCode("ann@example.org", "not-the-code");
        assertEquals("sendError", awaitCall());

        presenter.verifyCode("ann@example.org", server.codeFor(server.lastVerificationId()));
        assertEquals("verified", awaitCall());
        assertEquals("ann", hub.getEmail().user());
    }

    private String awaitCall() {
        long end = System.currentTimeMillis() + 3000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.isEmpty() ? "none" : calls.remove(0);
    }

    private class RecordingView implements VerifyEmailView {
        @Override public void showCodeSent(String email) { calls.add("codeSent " + email); }
        @Override public void showEmailTaken(String email) { calls.add("taken"); }
        @Override public void showSendError() { calls.add("sendError"); }
        @Override public void showProgress() { calls.add("verified"); }
        @Override public void navigateToNextScreen() { calls.add("newCode"); }
        @Override public void showNoInternet() { calls.add("noInternet"); }
        @Override public void showErrorMessage(String message) { calls.add("error " + message); }
        @Override public void launchIntent(Intent intent) { calls.add("intent"); }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { calls.add("message"); }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { calls.add("messageDialog"); }
    }
}
