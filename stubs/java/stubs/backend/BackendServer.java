package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the verification API, the certificate/vlevel gateway, the remote
 * version document, the core's mobile service and S3), which cannot be had. A small working HTTP
 * server on 127.0.0.1 that holds its state in memory and answers from it. Point the app at it with
 * the system property {@code sip.backend.url} = {@link #url()}.
 *
 * Routes go by the end of the path, so they answer under the shipped prefixes
 * ({@code sip-mobile-uvm/verify/}, {@code PROD/}, {@code sip-sec-dev/DEV/}, {@code sip-mobile-uvm/mobile/}):
 * <ul>
 * <li>POST .../PhoneByCode, .../EmailByCode: body {step, data:[{identifier,value}], certificates}; issues a
 * random 6-digit code ("sent by SMS/e-mail": read it with {@link #codeFor}) → {"verificationId"}.</li>
 * <li>POST .../PhoneByCode/{id}, .../EmailByCode/{id}: body {verificationId, payload: code} → {"status":"verified",
 * "certificates":[{identifier, value, type:"JWT", signature}]}; a wrong code → 400 {"error-id":"invalid-code"}.</li>
 * <li>POST .../vlevel: {"certificates":[{type,value: signature}]} → {"data":[{identifier,value}],
 * "certificates":[{identifier, value, signature}, {identifier:"verifications.levels.CIVIC:IAL1",...}]}.</li>
 * <li>POST .../services/{service}/...: a document verification (the proof services) → {"verificationId",
 * "status":"pending"}; POST .../Documents/{id}: stores the posted document; GET .../Documents/{id} →
 * {"verificationId","status","process","documents"}, status pending until {@link #setDocumentStatus} (or
 * {@link #setAutoResolve}: after the first poll) or {@link #setDocumentReview}; POST .../Documents/{id}/ack,
 * .../userConfirmation {confirmedByUser} (true: pending manual review, false: rejected).</li>
 * <li>GET .../config → {"config": SystemStatus, consent "1" to accept}; POST .../legalconsent {version} → {version, acceptedOn};
 * GET .../version → {minimumAndroidVersion, latestAndroidVersion}; GET .../services → [Service].</li>
 * <li>GET .../request?clientId=...: a new scope request from that client (the developer panel's URLs).</li>
 * <li>POST .../device {deviceId, key, ...} registers a device key; GET .../scoperequest/{id} → the scope
 * request; POST .../scoperequest/{id}/reply stores the reply.</li>
 * <li>PUT /{bucket}/{key}: S3 PutObject (stores the bytes, answers the ETag); GET returns them.</li>
 * </ul>
 * Authorization: "Civic " + a JWT (HS256 with the device key; claims sub = device id, method, path). When
 * the device is registered the signature and method are checked (401 otherwise).
 */
public final class BackendServer implements AutoCloseable {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final byte[] serverKey = new byte[32];

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> contactData = new ConcurrentHashMap<>();
    private final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> documents = new ConcurrentHashMap<>();
    private final Map<String, Integer> polls = new ConcurrentHashMap<>();
    private final Map<String, String> scopeRequests = new ConcurrentHashMap<>();
    private final Map<String, String> scopeReplies = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private volatile String autoResolve;
    private volatile String lastVerificationId;
    private volatile String minimumVersion = "v1.0.0";
    private volatile String latestVersion = "v1.11.1";

    private BackendServer() throws IOException {
        RANDOM.nextBytes(serverKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Root URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    /** The code "sent" for a phone or e-mail verification id. */
    public String codeFor(String verificationId) {
        return codes.get(verificationId);
    }

    /** The id of the last phone, e-mail or document verification started. */
    public String lastVerificationId() {
        return lastVerificationId;
    }

    /** Moves a document verification to a status: "pending", "verified" or "rejected" (for the given reasons). */
    public void setDocumentStatus(String verificationId, String status, String... reasons) {
        document(verificationId).addProperty("status", status);
        document(verificationId).add("reasons", GSON.toJsonTree(reasons));
    }

    /**
     * Puts a document verification in the user's review with the values read from it (identifier,
     * value, ...); the user's confirmation moves it to manual review, a refusal rejects it.
     */
    public void setDocumentReview(String verificationId, String... read) {
        JsonArray data = new JsonArray();
        for (int i = 0; i + 1 < read.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("identifier", read[i]);
            item.addProperty("value", read[i + 1]);
            data.add(item);
        }
        document(verificationId).add("data", data);
        document(verificationId).addProperty("status", "review");
    }

    /** Document verifications resolve to the given status after their first poll (null: stay pending). */
    public void setAutoResolve(String status) {
        autoResolve = status;
    }

    /** The documents posted for a verification id. */
    public JsonArray documentsFor(String verificationId) {
        JsonObject doc = documents.get(verificationId);
        return doc == null ? null : doc.getAsJsonArray("documents");
    }

    /** A document verification's state (status, process, the user's confirmation), or null. */
    public JsonObject verificationFor(String verificationId) {
        return documents.get(verificationId);
    }

    /** The bytes stored under an S3 key ("bucket/key"), or null. */
    public byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    /** The S3 keys ("bucket/key") put so far, in order; a key put again is listed again. */
    public List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    /** The app versions the version document and the config announce. */
    public void setVersions(String minimum, String latest) {
        minimumVersion = minimum;
        latestVersion = latest;
    }

    /** Adds a scope request from the named partner asking for the data of the named services; returns its id. */
    public String addScopeRequest(String partnerName, String... serviceIdentifiers) {
        String id = UUID.randomUUID().toString();
        JsonObject partner = new JsonObject();
        partner.addProperty("partnerId", "partner-" + partnerName.toLowerCase().replace(' ', '-'));
        partner.addProperty("partnerName", partnerName);
        partner.addProperty("partnerKey", hex(random(16)));
        partner.addProperty("url", url() + "sip-mobile-uvm/mobile/scoperequest/" + id + "/reply");
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        request.addProperty("scopeType", "PLATFORM");
        request.add("partner", partner);
        JsonObject services = new JsonObject();
        for (JsonElement service : services()) {
            String identifier = service.getAsJsonObject().get("serviceIdentifier").getAsString();
            if (java.util.Arrays.asList(serviceIdentifiers).contains(identifier)) {
                services.add(identifier, service);
            }
        }
        request.add("services", services);
        scopeRequests.put(id, request.toString());
        return id;
    }

    /** The reply posted for a scope request (JSON text), or null. */
    public String replyFor(String scopeRequestId) {
        return scopeReplies.get(scopeRequestId);
    }

    /** Whether a device id has registered its key. */
    public boolean isRegistered(String deviceId) {
        return deviceKeys.containsKey(deviceId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readBody(ex);
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            String last = seg[seg.length - 1];
            String prev = seg.length > 1 ? seg[seg.length - 2] : "";
            String prev2 = seg.length > 2 ? seg[seg.length - 3] : "";
            if (method.equals("PUT")) {
                // Any PUT is stored without checking an AWS Signature Version 4 Authorization
                // header, unlike S3, which answers 403 when the request's signature does not
                // match.
                putObject(ex, path.substring(1), body);
                return;
            }
            if (!checkAuth(ex, method)) {
                return;
            }
            JsonObject json = parse(body);
            if (path.startsWith("/api/v1/")) {
                wallet(ex, method, path.substring(8).split("/"), json);
                return;
            }
            if (method.equals("POST") && (last.equals("PhoneByCode") || last.equals("EmailByCode"))) {
                send(ex, 200, startCodeVerification(json));
            } else if (method.equals("POST") && (prev.equals("PhoneByCode") || prev.equals("EmailByCode"))) {
                checkCode(ex, last, json);
            } else if (method.equals("POST") && last.equals("vlevel")) {
                verificationLevel(ex, json);
            } else if (prev2.equals("services") || prev.equals("services")) {
                send(ex, 200, startDocumentVerification(json));
            } else if (last.equals("services")) {
                send(ex, 200, services());
            } else if (prev.equals("Documents") && method.equals("GET")) {
                send(ex, 200, pollDocument(last));
            } else if (prev.equals("Documents")) {
                JsonObject doc = document(last);
                synchronized (doc) {
                    doc.getAsJsonArray("documents").add(json);
                }
                send(ex, 200, doc);
            } else if (prev2.equals("Documents") && last.equals("ack")) {
                document(prev).addProperty("acknowledged", true);
                send(ex, 200, document(prev));
            } else if (prev2.equals("Documents") && last.equals("userConfirmation")) {
                JsonObject doc = document(prev);
                doc.add("confirmedByUser", json.get("confirmedByUser"));
                boolean confirmed = json.get("confirmedByUser").getAsBoolean();
                doc.addProperty("status", confirmed ? "pending" : "rejected");
                doc.addProperty("process", confirmed ? "manual" : doc.get("process").getAsString());
                send(ex, 200, doc);
            } else if (last.equals("config")) {
                send(ex, 200, config());
            } else if (last.equals("legalconsent")) {
                JsonObject rv = new JsonObject();
                rv.addProperty("version", json.has("version") ? json.get("version").getAsString() : "");
                rv.addProperty("acceptedOn", Instant.now().toString());
                send(ex, 200, rv);
            } else if (last.equals("version")) {
                JsonObject rv = new JsonObject();
                rv.addProperty("minimumAndroidVersion", minimumVersion);
                rv.addProperty("latestAndroidVersion", latestVersion);
                send(ex, 200, rv);
            } else if (last.equals("device") && method.equals("POST")) {
                registerDevice(ex, json);
            } else if (last.equals("request") && method.equals("GET")) {
                // A partner's request URL (?clientId=...&callbackUrl=...): a new scope request from that client.
                String query = String.valueOf(ex.getRequestURI().getQuery());
                String client = query.replaceAll("^(?:.*&)?clientId=([^&]*).*$|^.*$", "$1");
                send(ex, 200, JsonParser.parseString(scopeRequests.get(addScopeRequest("Client " + client))));
            } else if (prev.equals("scoperequest") && method.equals("GET")) {
                String request = scopeRequests.get(last);
                if (request == null) {
                    error(ex, 404, "scope-request-not-found", "No scope request " + last);
                } else {
                    send(ex, 200, JsonParser.parseString(request));
                }
            } else if (prev2.equals("scoperequest") && last.equals("reply") && method.equals("POST")) {
                if (!scopeRequests.containsKey(prev)) {
                    error(ex, 404, "scope-request-not-found", "No scope request " + prev);
                    return;
                }
                scopeReplies.put(prev, json.toString());
                JsonObject rv = new JsonObject();
                rv.addProperty("id", prev);
                rv.addProperty("status", "accepted");
                send(ex, 200, rv);
            } else if (method.equals("GET") && objects.containsKey(path.substring(1))) {
                byte[] data = objects.get(path.substring(1));
                // Only the bytes are sent, with no ETag, Last-Modified or Content-Type header,
                // which S3's GetObject response includes.
                ex.sendResponseHeaders(200, data.length);
                ex.getResponseBody().write(data);
            } else {
                // A GET for an object key that was never put ends here as a JSON not-found error,
                // where S3 answers 404 with an XML NoSuchKey error.
                error(ex, 404, "not-found", method + " " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "bad-request", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private JsonObject startCodeVerification(JsonObject json) {
        String id = UUID.randomUUID().toString();
        codes.put(id, String.format("%06d", RANDOM.nextInt(1_000_000)));
        contactData.put(id, json.has("data") ? json.getAsJsonArray("data") : new JsonArray());
        lastVerificationId = id;
        JsonObject rv = new JsonObject();
        rv.addProperty("verificationId", id);
        return rv;
    }

    private void checkCode(HttpExchange ex, String id, JsonObject json) throws IOException {
        String code = codes.get(id);
        if (code == null) {
            error(ex, 404, "verification-not-found", "No verification " + id);
            return;
        }
        JsonElement entered = json.get("payload");
        if (entered == null || !code.equals(entered.getAsString())) {
            error(ex, 400, "invalid-code", "The code does not match");
            return;
        }
        JsonArray certificates = new JsonArray();
        for (JsonElement item : contactData.get(id)) {
            JsonObject data = item.getAsJsonObject();
            certificates.add(certificate(data.get("identifier").getAsString(), data.get("value").getAsString()));
        }
        JsonObject rv = new JsonObject();
        rv.addProperty("status", "verified");
        rv.add("certificates", certificates);
        send(ex, 200, rv);
    }

    /** A certificate the server issues: identifier and value, signed as a JWT with the server's key. */
    private JsonObject certificate(String identifier, String value) {
        JsonObject claims = new JsonObject();
        claims.addProperty("identifier", identifier);
        claims.addProperty("value", value);
        claims.addProperty("iat", Instant.now().getEpochSecond());
        JsonObject cert = new JsonObject();
        cert.addProperty("identifier", identifier);
        cert.addProperty("value", value);
        cert.addProperty("type", "JWT");
        cert.addProperty("signature", jwt(claims, serverKey));
        return cert;
    }

    private void verificationLevel(HttpExchange ex, JsonObject json) throws IOException {
        JsonArray data = new JsonArray();
        JsonArray certificates = new JsonArray();
        for (JsonElement item : json.getAsJsonArray("certificates")) {
            JsonObject claims = verifyJwt(item.getAsJsonObject().get("value").getAsString(), serverKey);
            if (claims == null) {
                error(ex, 400, "invalid-certificate", "A certificate was not issued here");
                return;
            }
            JsonObject d = new JsonObject();
            d.add("identifier", claims.get("identifier"));
            d.add("value", claims.get("value"));
            data.add(d);
            certificates.add(certificate(claims.get("identifier").getAsString(), claims.get("value").getAsString()));
        }
        certificates.add(certificate("verifications.levels.CIVIC:IAL1", "true"));
        JsonObject rv = new JsonObject();
        rv.add("data", data);
        rv.add("certificates", certificates);
        send(ex, 200, rv);
    }

    private JsonObject startDocumentVerification(JsonObject json) {
        String id = UUID.randomUUID().toString();
        JsonObject doc = document(id);
        doc.add("request", json);
        doc.add("documents", json.get("data"));
        lastVerificationId = id;
        return doc;
    }

    private JsonObject document(String id) {
        return documents.computeIfAbsent(id, key -> {
            JsonObject doc = new JsonObject();
            doc.addProperty("verificationId", key);
            doc.addProperty("status", "pending");
            doc.addProperty("process", "automatic");
            doc.add("documents", new JsonArray());
            return doc;
        });
    }

    private JsonObject pollDocument(String id) {
        JsonObject doc = documents.get(id);
        if (doc == null) {
            throw new IllegalArgumentException("No document verification " + id);
        }
        JsonObject rv = doc.deepCopy();
        if (polls.merge(id, 1, Integer::sum) == 1 && autoResolve != null && "pending".equals(doc.get("status").getAsString())) {
            doc.addProperty("status", autoResolve);
        }
        return rv;
    }

    private JsonObject config() {
        JsonObject terms = new JsonObject();
        terms.addProperty("version", "1");
        terms.addProperty("url", url() + "terms");
        JsonObject legal = new JsonObject();
        legal.addProperty("privacyPolicyUrl", url() + "privacy");
        legal.addProperty("termsUrl", url() + "terms");
        JsonObject config = new JsonObject();
        config.addProperty("minVersion", minimumVersion);
        config.addProperty("latestVersion", latestVersion);
        config.add("terms", terms);
        config.addProperty("supportUrl", url() + "support");
        config.add("legal", legal);
        config.addProperty("consent", "1");
        JsonObject rv = new JsonObject();
        rv.add("config", config);
        return rv;
    }

    /** The proof services (response.Service), posting to this server's services route. */
    private JsonArray services() {
        JsonArray rv = new JsonArray();
        for (String[] s : new String[][]{{"ProofOfIdentity", "documents.genericId.type", "documents.genericId.image"},
                {"ProofOfResidence", "documents.utilityBill.image"}}) {
            JsonArray deps = new JsonArray();
            for (int i = 1; i < s.length; i++) {
                JsonObject dep = new JsonObject();
                dep.addProperty("identifier", s[i]);
                dep.addProperty("required", true);
                deps.add(dep);
            }
            JsonObject service = new JsonObject();
            service.addProperty("serviceIdentifier", s[0]);
            service.addProperty("endpoint", s[0]);
            service.addProperty("url", url() + "sip-mobile-uvm/services");
            service.addProperty("devUrl", url() + "sip-mobile-uvm/services");
            service.addProperty("method", "POST");
            service.add("dataDependencies", deps);
            service.add("extraData", new JsonArray());
            service.add("certificateDependecies", new JsonArray());
            service.add("userReviewDependencies", new JsonArray());
            service.add("saveFromLocalData", new JsonArray());
            rv.add(service);
        }
        return rv;
    }

    private void registerDevice(HttpExchange ex, JsonObject json) throws IOException {
        if (!json.has("deviceId") || !json.has("key")) {
            error(ex, 400, "bad-request", "deviceId and key are required");
            return;
        }
        String deviceId = json.get("deviceId").getAsString();
        deviceKeys.put(deviceId, json.get("key").getAsString());
        JsonObject rv = new JsonObject();
        rv.addProperty("deviceId", deviceId);
        rv.addProperty("userId", hex(random(8)));
        rv.addProperty("registered", true);
        send(ex, 200, rv);
    }

    /** Checks a "Civic <jwt>" header whose device is registered; others pass. False after a 401. */
    private boolean checkAuth(HttpExchange ex, String method) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            return true;
        }
        String token = header.replaceFirst("^(Bearer |Civic )+", "");
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return true;
        }
        JsonObject claims;
        try {
            claims = parse(Base64.getUrlDecoder().decode(parts[1]));
        } catch (RuntimeException e) {
            return true;
        }
        String key = claims.has("sub") ? deviceKeys.get(claims.get("sub").getAsString()) : null;
        if (key == null) {
            return true;
        }
        if (verifyJwt(token, key.getBytes(StandardCharsets.UTF_8)) == null
                || !method.equals(claims.has("method") ? claims.get("method").getAsString() : method)) {
            error(ex, 401, "invalid-signature", "The request signature does not match");
            return false;
        }
        return true;
    }

    private void putObject(HttpExchange ex, String key, byte[] body) throws IOException {
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
            // Each chunk's signature is ignored here, unlike S3, which checks it against the
            // previous chunk's signature and the signing key and rejects the upload on a mismatch.
            body = unchunk(body);
        }
        // Neither Content-MD5 nor a hex x-amz-content-sha256 header is compared with the body
        // here, while S3 rejects a body that does not match them (BadDigest,
        // XAmzContentSHA256Mismatch).
        objects.put(key, body);
        uploads.add(key);
        try {
            ex.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ex.sendResponseHeaders(200, -1);
    }

    /** Decodes an aws-chunked body: "hexsize;chunk-signature=...\r\n" data "\r\n", ending with size 0. */
    private static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int eol = pos;
            while (in[eol] != '\r') {
                eol++;
            }
            String head = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(in, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String jwt(JsonObject claims, byte[] key) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String input = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return input + "." + b64.encodeToString(hmac(key, input));
    }

    /** The claims of a JWT signed with key, or null when the signature does not match. */
    static JsonObject verifyJwt(String token, byte[] key) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = hmac(key, parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) {
            return null;
        }
        return parse(Base64.getUrlDecoder().decode(parts[1]));
    }

    private static byte[] hmac(byte[] key, String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(input.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void error(HttpExchange ex, int status, String errorId, String message) throws IOException {
        JsonObject rv = new JsonObject();
        rv.addProperty("error-id", errorId);
        rv.addProperty("message", message);
        send(ex, status, rv);
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] random(int size) {
        byte[] b = new byte[size];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // --- The credential wallet's server, under api/v1/ (the path of the wallet's shipped URL): scope
    // requests (DSRs) signed with the server's key, their events, identity verifiers for missing
    // credentials, credential requests with their validation processes, and the credentials. ---

    private final Map<String, JsonObject> dsrs = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> dsrEvents = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> vcrs = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> processes = new ConcurrentHashMap<>();

    /** Adds a scope request from the named app asking for credential items ("credential-cvc:Email-v1"); returns its URL. */
    public String addDsr(String appName, String... credentialItems) {
        String id = UUID.randomUUID().toString();
        JsonObject app = new JsonObject();
        app.addProperty("id", "app-" + appName.toLowerCase().replace(' ', '-'));
        app.addProperty("name", appName);
        app.addProperty("logo", url() + "logo.png");
        app.addProperty("description", appName + " asks to see your credentials");
        app.addProperty("primaryColor", "#1A73E8");
        app.addProperty("secondaryColor", "#FFFFFF");
        JsonObject requester = new JsonObject();
        requester.addProperty("requesterId", "did:key:" + hex(random(8)));
        requester.add("app", app);
        JsonObject channels = new JsonObject();
        channels.addProperty("eventsURL", url() + "api/v1/dsr/" + id + "/events");
        channels.addProperty("payloadURL", url() + "api/v1/dsr/" + id);
        JsonArray items = new JsonArray();
        for (String item : credentialItems) {
            items.add(GSON.toJsonTree(Map.of("identifier", item)));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("id", id);
        payload.add("requesterInfo", requester);
        payload.add("channels", channels);
        payload.add("credentialItems", items);
        JsonObject dsr = new JsonObject();
        dsr.addProperty("signature", hex(hmac(serverKey, payload.toString())));
        dsr.add("payload", payload);
        dsrs.put(id, dsr);
        return url() + "api/v1/dsr/" + id;
    }

    /** The events posted to a scope request's events channel, or null. */
    public JsonArray dsrEventsFor(String dsrUrl) {
        return dsrEvents.get(dsrUrl.substring(dsrUrl.lastIndexOf('/') + 1));
    }

    private void wallet(HttpExchange ex, String method, String[] seg, JsonObject json) throws IOException {
        boolean post = method.equals("POST");
        String route = seg[0] + "/" + (seg.length > 2 ? "*/" + seg[2] : seg.length > 1 ? seg[1].replaceAll("^(?!validate|resolve).*", "*") : "");
        switch ((post ? "POST " : "GET ") + route) {
            case "POST dsr/validate": {
                JsonObject payload = json.getAsJsonObject("payload");
                boolean valid = payload != null && json.has("signature")
                        && hex(hmac(serverKey, payload.toString())).equals(json.get("signature").getAsString());
                send(ex, 200, GSON.toJsonTree(Map.of("valid", valid)));
                return;
            }
            case "GET dsr/*":
                sendOr404(ex, dsrs.get(seg[1]));
                return;
            case "POST dsr/*/events":
                if (!dsrs.containsKey(seg[1])) {
                    error(ex, 404, "dsr-not-found", seg[1]);
                    return;
                }
                dsrEvents.computeIfAbsent(seg[1], k -> new JsonArray()).add(json);
                send(ex, 200, GSON.toJsonTree(Map.of("status", "received")));
                return;
            case "POST idv/resolve": {
                JsonArray missing = new JsonArray();
                for (JsonElement item : json.getAsJsonArray("credentialItems")) {
                    String identifier = item.getAsString();
                    if (!identifier.matches("credential-[a-z]+:[A-Za-z]+-v\\d+")) {
                        error(ex, 400, "unknown-credential-item", identifier);
                        return;
                    }
                    JsonObject service = new JsonObject();
                    service.addProperty("id", "#issue");
                    service.addProperty("type", "CredentialIssuer");
                    service.addProperty("serviceEndpoint", url() + "api/v1/vcr");
                    JsonObject idv = new JsonObject();
                    idv.addProperty("id", "did:key:idv-" + ucaProperty(identifier).toLowerCase());
                    idv.add("service", GSON.toJsonTree(new JsonObject[]{service}));
                    JsonObject resolved = new JsonObject();
                    resolved.addProperty("id", UUID.randomUUID().toString());
                    resolved.addProperty("price", "0");
                    resolved.add("idv", idv);
                    resolved.add("credentialItem", GSON.toJsonTree(Map.of("identifier", identifier)));
                    missing.add(resolved);
                }
                send(ex, 200, GSON.toJsonTree(Map.of("missing", missing)));
                return;
            }
            case "POST vcr/":
                send(ex, 200, newCredentialRequest(json));
                return;
            case "GET vcr/*":
                sendOr404(ex, vcrs.get(seg[1]));
                return;
            case "POST vcr/*/credential":
                issueCredential(ex, seg[1], json);
                return;
            case "GET process/*":
                sendOr404(ex, processes.get(seg[1]));
                return;
            case "POST process/*/ucas":
                validationStep(ex, seg[1], seg.length > 3 ? seg[3] : "", json);
                return;
            default:
                error(ex, 404, "not-found", method + " api/v1/" + String.join("/", seg));
        }
    }

    /** "credential-cvc:PhoneNumber-v1" -> "phoneNumber": the one attribute the user gives for it. */
    private static String ucaProperty(String identifier) {
        String name = identifier.replaceAll("^.*:|-v\\d+$", "");
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** A credential request and its validation process: one attribute awaiting the user's input. */
    private JsonObject newCredentialRequest(JsonObject json) {
        String identifier = json.get("credentialItem").getAsString();
        String property = ucaProperty(identifier);
        JsonObject meta = new JsonObject();
        meta.addProperty("required", true);
        meta.addProperty("propertyName", property);
        meta.addProperty("type", "String");
        JsonObject prop = new JsonObject();
        prop.addProperty("name", property);
        prop.add("meta", meta);
        JsonObject uca = new JsonObject();
        uca.addProperty("name", "cvc:" + property);
        uca.addProperty("status", "AWAITING_USER_INPUT");
        uca.addProperty("ucaStep", "collect");
        uca.add("properties", GSON.toJsonTree(new JsonObject[]{prop}));
        JsonObject state = new JsonObject();
        state.addProperty("status", "IN_PROGRESS");
        state.addProperty("ucaVersion", "1");
        state.addProperty("credential", identifier);
        state.add("ucasList", GSON.toJsonTree(new JsonObject[]{uca}));
        JsonObject process = new JsonObject();
        process.addProperty("id", UUID.randomUUID().toString());
        process.addProperty("processUrl", url() + "api/v1/process/" + process.get("id").getAsString());
        process.add("state", state);
        JsonObject vcr = new JsonObject();
        vcr.addProperty("id", UUID.randomUUID().toString());
        vcr.addProperty("type", "credential");
        vcr.addProperty("credentialItem", identifier);
        vcr.addProperty("idv", json.get("idv").getAsString());
        vcr.addProperty("status", "AWAITING_VALIDATION");
        vcr.addProperty("statusCheckUrl", url() + "api/v1/vcr/" + vcr.get("id").getAsString());
        vcr.addProperty("processId", process.get("id").getAsString());
        vcr.addProperty("did", json.get("did").getAsString());
        processes.put(process.get("id").getAsString(), process);
        vcrs.put(vcr.get("id").getAsString(), vcr);
        return vcr;
    }

    /** Takes the values of one attribute: 404 unknown, 409 already accepted, 400 a required value missing. */
    private void validationStep(HttpExchange ex, String processId, String ucaName, JsonObject json) throws IOException {
        JsonObject process = processes.get(processId);
        if (process == null) {
            error(ex, 404, "error.idv.missing.process", processId);
            return;
        }
        synchronized (process) {
            JsonObject state = process.getAsJsonObject("state");
            JsonObject uca = null;
            for (JsonElement u : state.getAsJsonArray("ucasList")) {
                if (u.getAsJsonObject().get("name").getAsString().equals(ucaName)) {
                    uca = u.getAsJsonObject();
                }
            }
            if (uca == null) {
                error(ex, 404, "error.idv.missing.uca", ucaName);
                return;
            }
            if (uca.get("status").getAsString().equals("ACCEPTED")) {
                error(ex, 409, "error.idv.uca.has.final.status", ucaName);
                return;
            }
            JsonObject given = new JsonObject();
            for (JsonElement v : json.has("values") ? json.getAsJsonArray("values") : new JsonArray()) {
                given.add(v.getAsJsonObject().get("name").getAsString(), v.getAsJsonObject().get("value"));
            }
            for (JsonElement p : uca.getAsJsonArray("properties")) {
                String name = p.getAsJsonObject().get("name").getAsString();
                if (!given.has(name) || given.get(name).getAsString().isEmpty()) {
                    error(ex, 400, "error.idv.uca.missing.property", name);
                    return;
                }
            }
            uca.addProperty("status", "ACCEPTED");
            uca.add("values", given);
            boolean complete = true;
            for (JsonElement u : state.getAsJsonArray("ucasList")) {
                complete &= u.getAsJsonObject().get("status").getAsString().equals("ACCEPTED");
            }
            if (complete) {
                state.addProperty("status", "COMPLETE");
                for (JsonObject vcr : vcrs.values()) {
                    if (vcr.get("processId").getAsString().equals(processId)) {
                        vcr.addProperty("status", "VALIDATED");
                    }
                }
            }
            send(ex, 200, process);
        }
    }

    /** Issues the credential of a validated request, its claim the values given, signed with the server's key. */
    private void issueCredential(HttpExchange ex, String vcrId, JsonObject json) throws IOException {
        JsonObject vcr = vcrs.get(vcrId);
        if (vcr == null || !vcr.get("status").getAsString().equals("VALIDATED")
                || !vcr.get("did").getAsString().equals(json.has("did") ? json.get("did").getAsString() : "")) {
            error(ex, vcr == null ? 404 : 409, "vcr.invalid.state", vcrId);
            return;
        }
        JsonObject claim = new JsonObject();
        for (JsonElement u : processes.get(vcr.get("processId").getAsString()).getAsJsonObject("state").getAsJsonArray("ucasList")) {
            u.getAsJsonObject().getAsJsonObject("values").entrySet().forEach(e -> claim.add(e.getKey(), e.getValue()));
        }
        JsonObject vc = new JsonObject();
        vc.addProperty("id", UUID.randomUUID().toString());
        vc.addProperty("identifier", vcr.get("credentialItem").getAsString());
        vc.addProperty("issuer", vcr.get("idv").getAsString());
        vc.addProperty("issued", Instant.now().toString());
        vc.add("type", GSON.toJsonTree(new String[]{"Credential", vcr.get("credentialItem").getAsString()}));
        vc.addProperty("version", "1");
        vc.addProperty("subject", vcr.get("did").getAsString());
        vc.add("claim", claim);
        vc.addProperty("proof", hex(hmac(serverKey, vc.toString())));
        vcr.addProperty("status", "ISSUED");
        send(ex, 200, vc);
    }

    private static void sendOr404(HttpExchange ex, JsonObject value) throws IOException {
        if (value == null) {
            error(ex, 404, "not-found", ex.getRequestURI().getPath());
        } else {
            send(ex, 200, value);
        }
    }
}
