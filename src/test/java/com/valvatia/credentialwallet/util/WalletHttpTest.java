/*
 * Runs HttpImplementation against a JDK HttpServer on a free loopback port and checks which
 * callback it picks and what map it passes. The server answers /dsr with 200 and a JSON body and
 * any other path with 404, recording each request's raw query under its method in seen. call
 * bridges the callback API into a CompletableFuture so each test can wait up to ten seconds for
 * the outcome.
 */
package com.valvatia.credentialwallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valvatia.credentialwallet.interfaces.HttpInterface;
import com.valvatia.credentialwallet.interfaces.requestMethod;
import com.valvatia.shared.CoroutineContextProvider;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.CertificatePinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's HTTP bridge as the JS engine calls it: through HttpInterface, with callbacks. */
@RunWith(RobolectricTestRunner.class)
public class WalletHttpTest {
    private HttpServer server;
    private String base;
    /**
     * Keyed by HTTP method, so a later request with the same method overwrites the earlier query.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base reads the real one after the server
        // starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery());
            boolean known = exchange.getRequestURI().getPath().equals("/dsr");
            // The two bodies differ only so tests can tell which branch answered.
            byte[] body = (known ? "{\"scope\":\"email\"}" : "{\"error\":\"gone\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A positive length sends a fixed Content-Length, so it is taken from the encoded
            // bytes and not from the string.
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Returns "success" or "error" with the map that callback received. */
    private Map.Entry<String, HashMap<String, Object>> call(String path) throws Exception {
        HttpInterface http = new HttpImplementation(false, CertificatePinner.DEFAULT, new CoroutineContextProvider());
        CompletableFuture<Map.Entry<String, HashMap<String, Object>>> result = new CompletableFuture<>();
        HashMap<String, String> query = new HashMap<>();
        query.put("realm", "test");
        // A GET with no headers, one query pair and an empty body; progress is ignored, and
        // whichever of the other two callbacks fires first completes the future.
        http.request(base + path, requestMethod.GET, new HashMap<>(), query, "",
                progress -> Unit.INSTANCE,
                ok -> { result.complete(Map.entry("success", ok)); return Unit.INSTANCE; },
                err -> { result.complete(Map.entry("error", err)); return Unit.INSTANCE; });
        // Throws after ten seconds if neither callback fires, which fails the test.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aGoodAnswerReachesOnSuccessWithStatusTypeAndBody() throws Exception {
        Map.Entry<String, HashMap<String, Object>> r = call("/dsr");
        assertEquals("success", r.getKey());
        assertEquals(200, r.getValue().get("statusCode"));
        assertEquals("application/json", r.getValue().get("contentType"));
        assertTrue(r.getValue().get("body").toString().contains("\"scope\":\"email\""));
        // The query map reaches the server encoded as realm=test.
        assertEquals("realm=test", seen.get("GET"));
    }

    @Test
    public void anErrorStatusReachesOnErrorWithoutItsBody() throws Exception {
        Map.Entry<String, HashMap<String, Object>> r = call("/unknown");
        assertEquals("error", r.getKey());
        assertEquals(404, r.getValue().get("statusCode"));
        // For an error status the body entry holds the text null rather than the server's JSON.
        assertEquals("null", r.getValue().get("body"));
    }
}
