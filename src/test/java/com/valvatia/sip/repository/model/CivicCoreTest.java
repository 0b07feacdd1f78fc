/*
 * Exercises CivicCore directly against a local BackendServer. It loads the core with a new Storage
 * and a fixed device id, registers the device, creates a signed certificate, then fetches a scope
 * request and replies to it. try-with-resources closes the server and the finally block clears
 * sip.backend.url, even when an assertion fails.
 */
package com.valvatia.sip.repository.model;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.lib.civiccore.CallbackListener;
import com.valvatia.sip.lib.civiccore.Storage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CivicCoreTest {

    @Test
    public void coreSignsForItsDeviceAndAnswersAScopeRequestThroughTheServer() throws Exception {
        try (BackendServer server = BackendServer.start()) {
            System.setProperty("sip.backend.url", server.url());
            CivicCore core = CivicCore.load(RuntimeEnvironment.getApplication(), new Storage(), "device-1", "v1.11.1");
            core.registerDevice("user-1", "ugc");
            assertTrue(server.isRegistered("device-1"));

            JSONObject certificate = core.createCertificateToRequest("UVService", "contact.personal.email", "ann@example.org");
            assertEquals("contact.personal.email", certificate.getString("identifier"));
            // The certificate value is a dot-separated token; its middle part, base64url-decoded,
            // is JSON whose iss claim must be the device id passed to load.
            String claims = new String(Base64.getUrlDecoder().decode(certificate.getString("value").split("\\.")[1]), UTF_8);
            assertEquals("device-1", new JSONObject(claims).getString("iss"));

            // the server checks each signed request against the registered device key
            String id = server.addScopeRequest("Acme Bank");
            ScopeRequest request = core.getScopeRequest(id);
            assertEquals("Acme Bank", request.getPartner().getPartnerName());
            // An id the server does not hold yields null rather than an exception.
            assertNull(core.getScopeRequest("expired-request"));

            CompletableFuture<Object> outcome = new CompletableFuture<>();
            // The listener is attached only after replyScopeRequest is called, so the test expects
            // the outcome to be delivered after that point. The future turns onError into an
            // AssertionError thrown from get.
            core.replyScopeRequest(request, Collections.singletonList(Collections.singletonMap("identifier", "contact.personal.email")));
            core.setCallbackListener(new CallbackListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    outcome.complete(result);
                }

                @Override
                public void onError(Object error) {
                    outcome.completeExceptionally(new AssertionError(error));
                }
            });
            // Waits up to ten seconds; a timeout and an onError both fail the test here.
            outcome.get(10, TimeUnit.SECONDS);
            assertTrue(server.replyFor(id).contains("contact.personal.email"));
        } finally {
            System.clearProperty("sip.backend.url");
        }
    }
}
