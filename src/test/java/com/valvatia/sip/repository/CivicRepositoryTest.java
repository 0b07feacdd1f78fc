/*
 * Drives CivicRepository end to end against a local BackendServer, one job per test: phone and
 * email verification, data-key resolution, launch version checks, legal consent, device
 * registration, scope requests and sharing, resubmission, document upload and status polling, PIN
 * handling and backup discard. setUp points sip.backend.url at the server before building the hub,
 * and tearDown clears the property and closes the server, so no test leaks into the next. Passing
 * Schedulers.immediate() as the hub's scheduler runs its Rx chains on the calling thread, so
 * blocking calls and await return with the work done.
 */
package com.valvatia.sip.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;
import com.valvatia.sip.event.CaptureReset;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import retrofit2.HttpException;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The hub's jobs as the presenters call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CivicRepositoryTest {
    /**
     * Started fresh for each test; tests read verification codes, registrations and stored replies
     * back from it.
     */
    private BackendServer server;
    private CivicRepository hub;
    /**
     * Kept so tests can subscribe to events the hub publishes, such as CaptureReset on launch.
     */
    private EventBus bus;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Set before the hub and its APIs are built below; tearDown clears it again.
        System.setProperty("sip.backend.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        bus = new EventBus();
        Connectable network = new NetworkConnectable(context);
        hub = new CivicRepository(context, new DataRepository(new RemoteDataSource(context)), new DataManager(context), bus,
                VerificationApi.Creator.createVerificationApi(network), CertificateApi.Creator.createCertificateApi(network),
                RemoteFetchService.Creator.createRemoteFetchApi(), new ConfigRepository(context),
                new CaptureFieldResolver(new AnalyticsTracker(context)), network, Schedulers.immediate());
    }

    @After
    public void tearDown() {
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void phoneNumberIsVerifiedByTheCodeSentAndRaisesTheVerificationLevel() {
        // Requesting a code stores no number; only verifyPhoneCode, given the code the server
        // issued for its latest verification, makes getPhoneNumber non-null.
        hub.requestPhoneVerification(PhoneNumber.create("44", "7700900123")).await(10, TimeUnit.SECONDS);
        assertNull(hub.getPhoneNumber());
        hub.verifyPhoneCode(server.codeFor(server.lastVerificationId())).await(10, TimeUnit.SECONDS);
        assertEquals("44", hub.getPhoneNumber().countryCode());
        assertEquals("7700900123", hub.getPhoneNumber().number());
        // Once the phone is verified, updateVerificationLevel emits true and an IAL1 level field
        // appears in the certificates scope.
        assertTrue(hub.updateVerificationLevel().toBlocking().single());
        assertNotNull(hub.getDbHelper().getField("verifications.levels.CIVIC:IAL1", ScopeType.CERTIFICATES.getScope()));
    }

    @Test
    public void emailIsVerifiedByTheCodeSentAndAWrongCodeIsRejected() {
        hub.requestEmailVerification("ann@example.org").await(10, TimeUnit.SECONDS);
        String code = server.codeFor(server.lastVerificationId());
        try {
            // Picks a code certain to differ from the real one: if the server issued 000000, the
            // test sends 111111 instead.
            hub.verifyEmailCode(code.equals("000000") ? "111111" : "000000").await(10, TimeUnit.SECONDS);
            fail("a wrong code was accepted");
        } catch (HttpException e) {
            // The wrong code surfaces as a retrofit HttpException with status 400 and stores no
            // email; the right code still succeeds afterwards.
            assertEquals(400, e.code());
        }
        assertNull(hub.getEmail());
        hub.verifyEmailCode(code).await(10, TimeUnit.SECONDS);
        assertEquals("ann", hub.getEmail().user());
        assertEquals("example.org", hub.getEmail().domain());
    }

    @Test
    public void dataKeysMapToTheirCaptureKeysAndUnknownKeysAreDropped() {
        // Three keys go in: a sub-key of the phone capture, a top-level capture key, and a key no
        // capture knows. The result has two entries: the sub-key maps up to
        // contact.personal.phoneNumber, the top-level key maps to itself, and the unknown key is
        // absent rather than mapped to null.
        Map<String, String> ids = hub.fetchDocumentsById(Arrays.asList("contact.personal.phoneNumber.number",
                "documents.genericId", "no.such.key")).toBlocking().single();
        assertEquals(2, ids.size());
        assertEquals("contact.personal.phoneNumber", ids.get("contact.personal.phoneNumber.number"));
        assertEquals("documents.genericId", ids.get("documents.genericId"));
    }

    @Test
    public void launchStoresTheVersionsThatTheServerRequires() throws Exception {
        server.setVersions("v1.12.0", "v1.13.0");
        // A one-element array lets the lambda record the event; the assertion right after
        // onAppLaunched expects the event to have arrived by the time that call returns.
        CaptureReset[] announced = new CaptureReset[1];
        bus.ofType(CaptureReset.class).subscribe(event -> announced[0] = event);
        hub.onAppLaunched();
        assertNotNull(announced[0]);
        // The minimum and latest versions the server supplies are stored in the sip_prefs file
        // under the keys read here.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sip_prefs", Context.MODE_PRIVATE);
        assertEquals("v1.12.0", prefs.getString("minimum_android_version", null));
        assertEquals("v1.13.0", prefs.getString("latest_android_version", null));
    }

    @Test
    public void legalConsentIsAcceptedAndKept() {
        // Accepting consent version "1" stores that version and a non-null acceptance timestamp in
        // sip_prefs.
        hub.sendUserConsent("1").await(10, TimeUnit.SECONDS);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sip_prefs", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("legal_consent_version", null));
        assertNotNull(prefs.getString("legal_consent_accepted_on", null));
    }

    @Test
    public void firstStartRegistersTheDeviceAndLaterStartsKeepItsSession() {
        // On first start, initialize emits the new device id, which the server has registered and
        // the prefs hold. A second call emits Unit.INSTANCE instead, so the emitted type tells a
        // fresh registration from a kept session.
        Object deviceId = hub.initialize().toBlocking().single();
        assertTrue(server.isRegistered((String) deviceId));
        assertEquals(deviceId, hub.getPrefsHelper().getDeviceId());
        assertEquals(Unit.INSTANCE, hub.initialize().toBlocking().single());
    }

    @Test
    public void scopeRequestIsFetchedAndAnsweredWithTheDataOfTheSharedItems() {
        // Two platform-scope fields are stored, but only the email key is chosen for sharing
        // below, so the reply must carry the email user and not the phone number.
        hub.getDbHelper().saveField(new DataField(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.getKey(), "ann", ScopeType.PLATFORM.getScope()));
        hub.getDbHelper().saveField(new DataField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.getKey(), "7400123456", ScopeType.PLATFORM.getScope()));
        String id = server.addScopeRequest("Acme Bank");
        ScopeRequest request = hub.resolveScopeRequest(id).toBlocking().single();
        assertEquals("Acme Bank", request.getPartner().getPartnerName());
        assertTrue(hub.isSupportedScope(request));
        // No reply exists before saveScopeRequest; after it, the server holds a reply containing
        // ann and the database counts one authorization.
        assertNull(server.replyFor(id));
        hub.saveScopeRequest(request, Collections.singleton(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey())).toBlocking().single();
        assertTrue(server.replyFor(id).contains("\"value\":\"ann\""));
        assertFalse(server.replyFor(id).contains("7400123456"));
        assertEquals(1, hub.getDbHelper().getAuthorizations().size());
    }

    @Test
    public void aRequestIsShareableOnlyWhenTheUserHoldsWhatItsServicesRequire() {
        ScopeRequest request = hub.resolveScopeRequest(server.addScopeRequest("Acme Bank")).toBlocking().single();
        com.valvatia.sip.data.model.response.Service identity = hub.getService("ProofOfIdentity").toBlocking().single();
        // Builds a copy of the request whose only service is ProofOfIdentity. The fetched request
        // is shareable already, but the copy becomes shareable only once every required identifier
        // of that service has a stored field.
        ScopeRequest asking = new ScopeRequest(request.getId(), request.getScopeType(), request.getPartner(),
                Collections.singletonMap(identity.getServiceIdentifier(), identity));
        assertTrue(hub.canShare(request));
        assertFalse(hub.canShare(asking));
        for (String identifier : identity.getRequiredIdentifiers()) {
            // The value "x" is enough here, so canShare passes once each identifier is present in
            // the platform scope.
            hub.getDbHelper().saveField(new DataField(identifier, "x", ScopeType.PLATFORM.getScope()));
        }
        assertTrue(hub.canShare(asking));
    }

    @Test
    public void aVerificationIsSentAgainWithItsCapturesForTheRequestersPartner() {
        ScopeRequest request = hub.resolveScopeRequest(server.addScopeRequest("Acme Bank")).toBlocking().single();
        // The rejected verification below refers to this stored request row, which ties the
        // resubmission to the requester's partner.
        Long requestRow = hub.createScopeRequest(Entity.ProofRecordFactory.create(request)).getId();
        Verification rejected = hub.getDbHelper().createVerification(new Verification(null, "v-1", Verification.Type.PROOF_OF_IDENTITY,
                Verification.Status.VERIFIED_REJECTED, true, "ProofOfIdentity", requestRow, "", new Date()));
        Map<String, CaptureObject> captures = new HashMap<>();
        captures.put("documents.genericId", new IdentityCapture("DE", "passport", Collections.emptyList()));
        captures.put("contact.personal.email", new EmailCapture("ann", "example.org"));
        captures.put("contact.personal.phoneNumber", new PhoneCapture("44", "7700900123"));
        // Resubmitting the rejected verification with captures keyed by capture key yields a reply
        // whose verificationId is the server's newest verification and whose status is pending.
        Map<String, Object> reply = hub.submitVerification(rejected, hub.getService("ProofOfIdentity").toBlocking().single(), captures)
                .toBlocking().single();
        assertEquals(server.lastVerificationId(), reply.get("verificationId"));
        assertEquals("pending", reply.get("status"));
    }

    @Test
    public void documentIsUploadedAndItsVerificationFollowedToVerifiedOrRejected() throws Exception {
        byte[] capture = {1, 2, 3, 4};
        File file = File.createTempFile("capture", ".jpg");
        Files.write(file.toPath(), capture);
        IdentityCapture front = new IdentityCapture("DE", "passport",
                Collections.singletonList(new ScanDocument(file.getPath(), file.getPath(), "documents.genericId.image")));
        boolean[] uploaded = new boolean[1];
        hub.uploadCaptures(Collections.singletonMap("documents.genericId", front), percent -> Unit.INSTANCE)
                .subscribe(() -> uploaded[0] = true, e -> fail(e.toString()));
        // Robolectric only records the transfer service as started, so the test builds
        // TransferService itself from the recorded intent and starts it.
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TransferService.class, transfer).create().startCommand(0, 1);
        // Polls up to 200 times at 50 ms each, about ten seconds, idling the main looper every
        // round so completion callbacks posted there can run.
        for (int i = 0; i < 200 && !uploaded[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The uploaded object is looked up by the bucket the capture recorded plus the temp file's
        // name, and must equal the four bytes written.
        assertArrayEquals(capture, server.object(front.getUploadedDocuments().get(0).getBucket() + "/" + file.getName()));

        // doc-verified starts pending with auto-resolve set to verified, and doc-rejected starts
        // rejected. Following each emits true or false and stores VERIFIED or VERIFIED_REJECTED.
        server.setDocumentStatus("doc-verified", "pending");
        server.setAutoResolve("verified");
        server.setDocumentStatus("doc-rejected", "rejected");
        assertTrue(hub.followVerification(stored("doc-verified")).toBlocking().single());
        assertEquals(Verification.Status.VERIFIED, hub.getDbHelper().getVerificationById("doc-verified").getStatus());
        assertFalse(hub.followVerification(stored("doc-rejected")).toBlocking().single());
        assertEquals(Verification.Status.VERIFIED_REJECTED, hub.getDbHelper().getVerificationById("doc-rejected").getStatus());
    }

    @Test
    public void pinIsCheckedByItsHashAndRetriesAndLockoutOutliveTheScreen() {
        // Setting a PIN selects the PIN authentication method, and no stored sip_prefs value
        // equals the raw digits afterwards.
        hub.setPin("2468");
        assertEquals("PREF_KEY_AUTHENTICATION_METHOD_PIN", hub.getAuthenticationMethod());
        assertTrue(hub.checkPin("2468"));
        assertFalse(hub.checkPin("1357"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sip_prefs", Context.MODE_PRIVATE);
        assertFalse(prefs.getAll().containsValue("2468"));
        // -1 means no lockout end has been set.
        assertEquals(-1, hub.getPinLockoutEnd());
        // The stored count is unset here, so getPinRetries(2) returns 2 and the decrement stores
        // 1.
        hub.setPinRetries(hub.getPinRetries(2) - 1);
        hub.setPinLockoutEnd(123L);
        // A fresh DataManager reads the same prefs, which shows that the retries and the lockout
        // end persist beyond the hub instance.
        DataManager later = new DataManager(RuntimeEnvironment.getApplication());
        assertEquals(1, later.getPinRetries(2));
        assertEquals(123L, later.getPinLockoutEnd());
    }

    @Test
    public void discardingTheBackupClearsTheDataAndTheSettings() {
        hub.getDbHelper().saveField(new DataField(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.getKey(), "ann", ScopeType.PLATFORM.getScope()));
        hub.setPin("2468");
        // Stored data plus a PIN count as a backup. Discarding it emits true and clears both,
        // leaving no authentication method and rejecting the old PIN.
        assertTrue(hub.hasBackup());
        assertTrue(hub.discardBackup().toBlocking().single());
        assertFalse(hub.hasBackup());
        assertNull(hub.getAuthenticationMethod());
        assertFalse(hub.checkPin("2468"));
    }

    /**
     * Stores an ONGOING ProofOfIdentity verification under a new scope request row whose url is
     * the server's, the shape followVerification works on.
     */
    private Verification stored(String verificationId) {
        Long proofRequest = hub.getDbHelper().createScopeRequest(new Entity(null, "civic", "Civic", server.url(), 1, "{}")).getId();
        return hub.getDbHelper().createVerification(new Verification(null, verificationId, Verification.Type.PROOF_OF_IDENTITY,
                Verification.Status.ONGOING, true, "ProofOfIdentity", proofRequest, "", new Date()));
    }
}
