/*
 * Runs each wallet job of CwSyncImplementation against a local BackendServer stub, using the app's
 * own HTTP, storage, logger and key-manager implementations. Before each test the stub starts, its
 * URL goes into the "sip.backend.url" system property, one DSR naming a requester and two
 * credential items is registered, and a fresh wallet has its engine created. After each test the
 * property is cleared and the stub is closed. Every wallet call returns a CwResult, which ok and
 * errorKey unwrap and check. Most tests run initialize, setupUser and fetchValidateDsr before the
 * call under test.
 */
package com.valvatia.credentialwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valvatia.credentialwallet.interfaces.CredentialMatches;
import com.valvatia.credentialwallet.interfaces.CredentialWalletCallback;
import com.valvatia.credentialwallet.interfaces.CredentialWalletClientInfo;
import com.valvatia.credentialwallet.interfaces.CredentialWalletError;
import com.valvatia.credentialwallet.interfaces.CredentialWalletInfo;
import com.valvatia.credentialwallet.interfaces.CredentialWalletOptions;
import com.valvatia.credentialwallet.interfaces.CredentialWalletOptionsServerApi;
import com.valvatia.credentialwallet.interfaces.DsrResponseEventType;
import com.valvatia.credentialwallet.interfaces.DsrResponseHttpRequest;
import com.valvatia.credentialwallet.interfaces.HumanReadableForm;
import com.valvatia.credentialwallet.interfaces.RequestVerifiableCredentialOptions;
import com.valvatia.credentialwallet.interfaces.ResolvedCredentialIdv;
import com.valvatia.credentialwallet.interfaces.UnresolvedScopeRequest;
import com.valvatia.credentialwallet.interfaces.ValidationProcess;
import com.valvatia.credentialwallet.interfaces.ValidationStep;
import com.valvatia.credentialwallet.interfaces.ValidationStepPropertyValue;
import com.valvatia.credentialwallet.interfaces.VerifiableCredentialRequest;
import com.valvatia.credentialwallet.util.CwResult;
import com.valvatia.credentialwallet.util.Fail;
import com.valvatia.credentialwallet.util.Success;
import com.valvatia.sip.credentialwallet.CryptoManagerImplementation;
import com.valvatia.sip.credentialwallet.HttpImplementation;
import com.valvatia.sip.credentialwallet.LoggerImplementation;
import com.valvatia.sip.credentialwallet.StorageImplementation;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.CertificatePinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The wallet's jobs through CwSyncImplementation, as a caller joins it: the app's storage, HTTP, logger and key manager. */
@RunWith(RobolectricTestRunner.class)
public class CwSyncImplementationTest {
    /**
     * The credential items the DSR asks for, registered in this order. Later asserts depend on
     * that order, for example index 1 of a two-item resolution being the phone item.
     */
    private static final String EMAIL = "credential-cvc:Email-v1";
    private static final String PHONE = "credential-cvc:PhoneNumber-v1";

    private BackendServer server;
    private CwSyncImplementation wallet;
    private String dsrUrl;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        // Set before newWallet below, so the wallet is built while this stub's URL is in the
        // property.
        System.setProperty("sip.backend.url", server.url());
        // The stub's address for the registered request; one test appends "-unknown" to it to get
        // an address that has no request.
        dsrUrl = server.addDsr("Acme Bank", EMAIL, PHONE);
        // A device has an Android id; Robolectric's starts unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a4cdd0c6b2db188");
        // The engine is created here for every test, but initialize is left to each test, so the
        // uninitialized state can be checked.
        wallet = newWallet();
        wallet.createEngine();
    }

    @After
    public void stop() {
        // Cleared so that a later test sets its own stub's URL instead of finding this one.
        System.clearProperty("sip.backend.url");
        server.close();
    }

    private static CwSyncImplementation newWallet() {
        Context context = RuntimeEnvironment.getApplication();
        // CertificatePinner.DEFAULT holds no pins. "1.11.1" is the client version that initialize
        // reports back, as one test checks.
        return new CwSyncImplementation(context, new HttpImplementation(false, CertificatePinner.DEFAULT),
                new StorageImplementation(new DataRepository(new RemoteDataSource(context))), new LoggerImplementation(),
                new CryptoManagerImplementation(), "1.11.1");
    }

    /**
     * Fails the test, printing the result, unless the call succeeded; otherwise returns the
     * success value.
     */
    private static <T> T ok(CwResult<T, CredentialWalletError> result) {
        assertTrue("expected success: " + result, result instanceof Success);
        return ((Success<T, CredentialWalletError>) result).getValue();
    }

    /**
     * Fails unless the call failed with an error named "CredentialWalletError", then returns its
     * error key for comparison.
     */
    private static String errorKey(CwResult<?, CredentialWalletError> result) {
        assertTrue("expected failure: " + result, result instanceof Fail);
        CredentialWalletError error = ((Fail<?, CredentialWalletError>) result).getValue();
        assertEquals("CredentialWalletError", error.getName());
        return error.getErrorKey();
    }

    /**
     * The order every request test needs: initialize, then a user, then the fetched request. Each
     * result is checked, so a broken step stops the test at that step.
     */
    private UnresolvedScopeRequest initializedUserWithRequest() throws Exception {
        ok(wallet.initialize());
        ok(wallet.setupUser());
        return ok(wallet.fetchValidateDsr(dsrUrl));
    }

    private VerifiableCredentialRequest requestEmailCredential(UnresolvedScopeRequest request) throws Exception {
        // Only the email item is resolved, so the missing list holds one entry at index 0; that
        // verifier is then asked for a credential with the option "test".
        ResolvedCredentialIdv idv = ok(wallet.resolveMissingCredentials(request, Collections.singletonList(EMAIL))).getBody().getMissing().get(0);
        return ok(wallet.requestVerifiableCredential(idv, new RequestVerifiableCredentialOptions("test")));
    }

    @Test
    public void initializeAfterCreateEngine() throws Exception {
        // The engine exists but has not been initialized, so this reads false.
        assertFalse(ok(wallet.isInitialized()));
        CredentialWalletInfo info = ok(wallet.initialize());
        assertTrue(info.isInitialized());
        assertEquals("1.11.1", info.getClientVersion());
        assertTrue(ok(wallet.isInitialized()));
    }

    @Test
    public void aWalletGivenNoLoggerInitializesAndAnswersItsCallback() throws Exception {
        // A one-element array lets the anonymous callback store its value. It is read right after
        // the call, so the test expects the callback to have run before initialize returns.
        final CredentialWalletInfo[] info = new CredentialWalletInfo[1];
        // Calls the engine directly with the wallet's own storage and HTTP and two null arguments.
        // The options point the server API at the stub's api/v1 path.
        wallet.cw.initialize(wallet.getStorage(), wallet.getHttp(), null, null, "00",
                new CredentialWalletClientInfo("android", "1.11.1", "5a4cdd0c6b2db188"),
                new CredentialWalletOptions(false, true, false, new CredentialWalletOptionsServerApi(server.url() + "api/v1", "did:ethr:0x0")),
                new CredentialWalletCallback<CredentialWalletInfo>() {
                    @Override public void onSuccess(CredentialWalletInfo result) { info[0] = result; }
                    @Override public void onError(CredentialWalletError error) { fail(error.toString()); }
                });
        // The wrapper then reports that it is initialized, so it shares the engine that was set up
        // directly.
        assertTrue(info[0].isInitialized());
        assertTrue(ok(wallet.isInitialized()));
    }

    @Test
    public void callBeforeInitializeFailsWithTheWalletsError() throws Exception {
        // Before initialize, both a request fetch and user setup fail with the generic key.
        assertEquals("error.generic", errorKey(wallet.fetchValidateDsr(dsrUrl)));
        assertEquals("error.generic", errorKey(wallet.setupUser()));
    }

    @Test
    public void setupUserKeepsTheBackupKeyInTheAppsStorage() throws Exception {
        ok(wallet.initialize());
        // With no user yet, asking for the backup key fails with the no-identifier key.
        assertEquals("error.state.no.user.identifier", errorKey(wallet.getUserIdentityBackupKey()));
        List<String> words = ok(wallet.setupUser());
        assertEquals(9, words.size());
        assertEquals(words, ok(wallet.getUserIdentityBackupKey()));
        assertTrue(ok(wallet.isReady()));

        // A second wallet over the same app storage gets back the same nine words, so the key
        // lives in storage and not only in the first wallet. Wiping the identity then makes
        // isReady false.
        CwSyncImplementation restarted = newWallet();
        restarted.createEngine();
        ok(restarted.initialize());
        assertEquals(words, ok(restarted.getUserIdentityBackupKey()));
        assertTrue(ok(restarted.wipeUserIdentity()));
        assertFalse(ok(restarted.isReady()));
    }

    @Test
    public void fetchValidateDsrChecksTheServersSignature() throws Exception {
        UnresolvedScopeRequest request = initializedUserWithRequest();
        assertEquals("Acme Bank", request.getPayload().getRequesterInfo().getApp().getName());
        assertTrue(request.getPayload().getChannels().getEventsURL().endsWith("/events"));
        // An address the stub does not know makes the fetch fail with the scope-request key.
        assertEquals("error.dsr.fetching.scope.request", errorKey(wallet.fetchValidateDsr(dsrUrl + "-unknown")));
    }

    @Test
    public void humanReadableFormNamesRequesterAndItems() throws Exception {
        // The second argument is left null.
        List<HumanReadableForm> form = ok(wallet.constructHumanReadableForm(initializedUserWithRequest(), null));
        // The first entry names the requester. The items entry joins their display names with ", "
        // in the order the DSR lists them.
        assertEquals(new HumanReadableForm("Requester", "Acme Bank"), form.get(0));
        assertTrue(form.contains(new HumanReadableForm("Requested", "Email, Phone Number")));
    }

    @Test
    public void findCredentialMatchesSplitsMissingAndPending() throws Exception {
        UnresolvedScopeRequest request = initializedUserWithRequest();
        CredentialMatches matches = ok(wallet.findCredentialMatches(request));
        // Before any request, both items are missing and none are pending. After the email
        // credential is requested it moves to pending and only the phone item stays missing.
        assertEquals(2, matches.getMissing().size());
        assertTrue(matches.getPending().isEmpty());

        requestEmailCredential(request);
        matches = ok(wallet.findCredentialMatches(request));
        assertEquals(PHONE, matches.getMissing().get(0).getIdentifier());
        assertEquals(EMAIL, matches.getPending().get(0).getIdentifier());
    }

    @Test
    public void resolveMissingCredentialsNamesAnIdentityVerifier() throws Exception {
        UnresolvedScopeRequest request = initializedUserWithRequest();
        // Index 1 is the phone item because the list given is email, then phone. Its verifier's
        // endpoint lies under the stub's URL.
        List<ResolvedCredentialIdv> missing = ok(wallet.resolveMissingCredentials(request, Arrays.asList(EMAIL, PHONE))).getBody().getMissing();
        assertEquals(PHONE, missing.get(1).getCredentialItem().getIdentifier());
        assertTrue(missing.get(1).getIdv().getService().get(0).getServiceEndpoint().startsWith(server.url()));
        // An identifier the stub does not know is refused, and the wallet maps that to the generic
        // 4XX key.
        assertEquals("error.cw.idv.request.failed.generic.4XX",
                errorKey(wallet.resolveMissingCredentials(request, Collections.singletonList("no-such-item"))));
    }

    @Test
    public void buildDsrResponseSignsTheReplyForTheEventsChannel() throws Exception {
        UnresolvedScopeRequest request = initializedUserWithRequest();
        // A COMPLETED reply built from the current matches; its first HTTP request must target the
        // DSR's events URL.
        DsrResponseHttpRequest reply = ok(wallet.buildDsrResponse(DsrResponseEventType.COMPLETED, request,
                ok(wallet.findCredentialMatches(request)))).getHttpRequests().get(0);
        assertEquals(request.getPayload().getChannels().getEventsURL(), reply.getUrl());
        Map<?, ?> body = reply.toMap();
        assertEquals("COMPLETED", body.get("event"));
        assertTrue(((String) body.get("did")).startsWith("did:key:"));
        // The body carries a did:key identifier and a proof of exactly 128 characters.
        assertEquals(128, ((String) body.get("proof")).length());
    }

    @Test
    public void requestVerifiableCredentialAndCheckItsStatus() throws Exception {
        VerifiableCredentialRequest vcr = requestEmailCredential(initializedUserWithRequest());
        // A new credential request starts out awaiting validation, and a status check by its id
        // returns the same request.
        assertEquals("AWAITING_VALIDATION", vcr.getStatus());
        VerifiableCredentialRequest checked = ok(wallet.checkVerifiableCredentialRequestStatus(vcr.getId()));
        assertEquals(vcr.getId(), checked.getId());
        assertEquals(EMAIL, checked.getCredentialItem());
        // An unknown request id fails with the key "vcr.not.found".
        assertEquals("vcr.not.found", errorKey(wallet.checkVerifiableCredentialRequestStatus("unknown")));
    }

    @Test
    public void interactiveValidationStepCompletesTheProcess() throws Exception {
        VerifiableCredentialRequest vcr = requestEmailCredential(initializedUserWithRequest());
        // The request's process id opens interactive validation; the first UCA listed in the
        // process state is the one the steps below fill.
        ValidationProcess process = ok(wallet.initializeInteractiveValidation(vcr.getProcessId()));
        assertEquals("IN_PROGRESS", process.getState().getStatus());
        String uca = process.getState().getUcasList().get(0).getName();

        // A step with no values is refused with the 4XX key. The same UCA sent with an email value
        // completes the process, and the credential request then reads VALIDATED.
        assertEquals("error.cw.idv.request.failed.generic.4XX",
                errorKey(wallet.executeValidationStep(process.getId(), new ValidationStep(uca, Collections.emptyList()))));
        ValidationStep step = new ValidationStep(uca, Collections.singletonList(new ValidationStepPropertyValue("email", "ana@example.org")));
        assertEquals("COMPLETE", ok(wallet.executeValidationStep(process.getId(), step)).getState().getStatus());
        assertEquals("VALIDATED", ok(wallet.checkVerifiableCredentialRequestStatus(vcr.getId())).getStatus());
    }
}
