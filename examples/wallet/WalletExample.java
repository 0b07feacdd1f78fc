/*
 * Walks one complete credential request through CwSyncImplementation inside Robolectric, against a
 * local backend server that also publishes the request the wallet fetches. The wallet is wired
 * from the app's own storage, HTTP, logging and crypto classes over one RemoteDataSource. Every
 * call goes through ok, which prints the result and stops the test at the first non-Success, so
 * each later step can use the value of the one before. The order follows the data: the fetched
 * request feeds matching, the missing credential feeds the verification request, its process id
 * feeds interactive validation, and a fresh lookup of matches feeds the reply.
 */
import android.content.Context;
import android.provider.Settings;

import com.valvatia.credentialwallet.CwSyncImplementation;
import com.valvatia.credentialwallet.interfaces.CredentialMatches;
import com.valvatia.credentialwallet.interfaces.DsrResponseEventType;
import com.valvatia.credentialwallet.interfaces.DsrResponseHttpRequest;
import com.valvatia.credentialwallet.interfaces.RequestVerifiableCredentialOptions;
import com.valvatia.credentialwallet.interfaces.ResolvedCredentialIdv;
import com.valvatia.credentialwallet.interfaces.UnresolvedScopeRequest;
import com.valvatia.credentialwallet.interfaces.ValidationProcess;
import com.valvatia.credentialwallet.interfaces.ValidationStep;
import com.valvatia.credentialwallet.interfaces.ValidationStepPropertyValue;
import com.valvatia.credentialwallet.interfaces.VerifiableCredentialRequest;
import com.valvatia.credentialwallet.util.CwResult;
import com.valvatia.credentialwallet.util.Success;
import com.valvatia.sip.credentialwallet.CryptoManagerImplementation;
import com.valvatia.sip.credentialwallet.HttpImplementation;
import com.valvatia.sip.credentialwallet.LoggerImplementation;
import com.valvatia.sip.credentialwallet.StorageImplementation;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;

import java.util.Collections;

import okhttp3.CertificatePinner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import wallet.request.UnresolvedScopeRequestData;

/**
 * Starts the credential wallet as a caller does, in an Android host (Robolectric): CwSyncImplementation
 * with the app's storage, HTTP client, logger and key manager, against the backend stand-in; then
 * answers one scope request, step by step, printing what each job gives.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(WalletExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Any result that is not a Success throws, which ends the test; JUnit records the failure and
     * main prints its trace. The cast to Success is unchecked, and T comes from the call site.
     */
    private static <T> T ok(String job, CwResult<T, ?> result) {
        System.out.println(job + ": " + result);
        if (!(result instanceof Success)) {
            throw new IllegalStateException(job + " failed");
        }
        return ((Success<T, ?>) result).getValue();
    }

    @Test
    public void run() throws Exception {
        try (BackendServer server = BackendServer.start()) {
            // Set before RemoteDataSource and the wallet are created, so anything that reads it
            // during setup sees this server.
            System.setProperty("sip.backend.url", server.url());
            String dsrUrl = server.addDsr("Acme Bank", "credential-cvc:Email-v1");
            Context context = RuntimeEnvironment.getApplication();
            // Gives the simulated device a fixed ANDROID_ID before anything below is built.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a8e0c1f2b3d4e6f");

            RemoteDataSource database = new RemoteDataSource(context);
            CwSyncImplementation wallet = new CwSyncImplementation(context, new HttpImplementation(false, CertificatePinner.DEFAULT),
                    new StorageImplementation(new DataRepository(database)), new LoggerImplementation(),
                    new CryptoManagerImplementation(), "1.11.1");
            // The calls follow a set order: the engine is created first, then initialize, then
            // setupUser, then the backup key is read, each before any request is handled.
            wallet.createEngine();
            ok("initialize", wallet.initialize());
            ok("setupUser", wallet.setupUser());
            ok("getUserIdentityBackupKey", wallet.getUserIdentityBackupKey());

            UnresolvedScopeRequest request = ok("fetchValidateDsr", wallet.fetchValidateDsr(dsrUrl));
            CredentialMatches matches = ok("findCredentialMatches", wallet.findCredentialMatches(request));
            UnresolvedScopeRequestData data = new UnresolvedScopeRequestData(request, matches,
                    ok("constructHumanReadableForm", wallet.constructHumanReadableForm(request, null)));
            System.out.println(data.getAppName() + " asks for " + data.getMissingIdentifiers() + " (missing)");

            ResolvedCredentialIdv idv = ok("resolveMissingCredentials",
                    wallet.resolveMissingCredentials(request, data.getMissingIdentifiers())).getBody().getMissing().get(0);
            VerifiableCredentialRequest vcr = ok("requestVerifiableCredential",
                    wallet.requestVerifiableCredential(idv, new RequestVerifiableCredentialOptions("example")));
            ValidationProcess process = ok("initializeInteractiveValidation", wallet.initializeInteractiveValidation(vcr.getProcessId()));
            // Answers the first step of the validation process's state with a single email
            // property, by that step's name.
            ok("executeValidationStep", wallet.executeValidationStep(process.getId(), new ValidationStep(
                    process.getState().getUcasList().get(0).getName(),
                    Collections.singletonList(new ValidationStepPropertyValue("email", "ana@example.org")))));
            ok("checkVerifiableCredentialRequestStatus", wallet.checkVerifiableCredentialRequestStatus(vcr.getId()));

            DsrResponseHttpRequest reply = ok("buildDsrResponse", wallet.buildDsrResponse(DsrResponseEventType.VERIFYING, request,
                    ok("findCredentialMatches", wallet.findCredentialMatches(request)))).getHttpRequests().get(0);
            System.out.println("Reply for " + reply.getUrl() + ": " + reply.getBodyStr());
            // Closed inside the try block, so the database shuts down before the server does.
            database.close();
        }
    }
}
