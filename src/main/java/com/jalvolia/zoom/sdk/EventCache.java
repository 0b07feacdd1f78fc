/*
 * Sends SDK analytics events over HTTP and keeps an encrypted on-disk backlog of events that could
 * not be sent. submit and sendEvent build an EventSender and run it on the serial AsyncTask
 * executor, where it posts a form request and receives the response as its own callback. A failed
 * post is appended to the cache file, and a later successful post triggers flushCache, which reads
 * and deletes that file and posts the events as one batch through sendEvents. When ZoomSDK.secret
 * is null, sendEvent writes the event straight to the cache. Reads and writes of the file go
 * through cacheLock, and cachePending records that the file may hold events.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Primitives;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

@Instrumented
final class EventCache implements ZoomEncryptStrings {

    // Parity counters: lastSequence always stays odd and sequence even, so the trap branches never run.
    private static int lastSequence = 1;
    /**
     * Shared character pool that decode slices according to its layout array; every call site in
     * this class passes an empty layout array.
     */
    private static char[] encodedChars = {};
    private static int sequence;
    /**
     * Single-permit semaphore that makes each read-modify-write of the cache file atomic with
     * respect to the other cache methods.
     */
    private static Semaphore cacheLock = new Semaphore(1);
    /**
     * Set after a successful append so that the next successful send knows to flush; checked in
     * EventSender.onResponse.
     */
    private static boolean cachePending = false;

    static {
        int next = lastSequence + 81;
        sequence = next % 128;
        if (next % 2 != 0) {
            int unreachable = ((Object[]) null).length;
        }
    }

    /**
     * One event as stored in the cache file; Gson serializes arrays of these to JSON using the
     * annotated field names.
     */
    static class CachedEvent {

        /**
         * Milliseconds since the epoch, taken from Date.getTime when the event was created rather
         * than when it is finally sent.
         */
        @SerializedName("time")
        long time = 0L;

        @SerializedName("diagnosticSessionId")
        String diagnosticSessionId = null;

        /**
         * Null except for DIAGNOSTIC_START and DIAGNOSTIC_RESULT events, as chosen in sendEvent.
         */
        @SerializedName("diagnosticId")
        String diagnosticId = null;

        @SerializedName("event")
        String event;

        CachedEvent(String event, long time, String diagnosticSessionId, String diagnosticId) {
            this.event = event;
            this.time = time;
            this.diagnosticSessionId = diagnosticSessionId;
            this.diagnosticId = diagnosticId;
        }
    }

    // Decodes an obfuscated string from encodedChars.
    private static String decode(String encoded, boolean reverse, int[] layout) {
        byte[] flags;
        if (encoded != null) {
            try {
                flags = encoded.getBytes("");
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        } else {
            flags = null;
        }
        // layout holds, in order, the start offset and length of the slice of encodedChars, a
        // value subtracted from every char, and a rotation count.
        int offset = layout[0];
        int length = layout[1];
        int shift = layout[2];
        int rotation = layout[3];
        char[] source = encodedChars;
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        // Per-char unpacking: each output is the input doubled, plus one when its flag byte is 1,
        // minus the previous output; for chars {3,5} with flags {1,0} this gives 7, then 10-7=3.
        if (flags != null) {
            char[] unpacked = new char[length];
            int mix = sequence + 69;
            lastSequence = mix % 128;
            int parity = mix % 2;
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    unpacked[i] = (char) (((chars[i] << 1) + 1) - previous);
                } else {
                    unpacked[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = unpacked[i];
            }
            chars = unpacked;
        }
        // Rotates left by rotation places: for "abcde" with rotation 2, the first two chars move
        // to the end and "cde" moves to the front, giving "cdeab".
        boolean noRotation = !(rotation > 0);
        if (!noRotation) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, copy.length - rotation);
        }
        boolean keepOrder = !reverse;
        if (!keepOrder) {
            char[] reversed = new char[length];
            int i = 0;
            while (i < length) {
                reversed[i] = chars[(length - i) - 1];
                int step = sequence + 89;
                lastSequence = step % 128;
                int parity = step % 2;
                i++;
            }
            chars = reversed;
        }
        boolean noShift = !(shift > 0);
        // The shift is applied last, after unpacking, rotation and reversal, so the order of these
        // steps affects the result.
        if (!noShift) {
            for (int i = 0; i < length; i++) {
                int step = sequence + 9;
                lastSequence = step % 128;
                int parity = step % 2;
                chars[i] = (char) (chars[i] - shift);
            }
        }
        return new String(chars);
    }

    /**
     * cacheOnFailure decides whether a failed network call is written to the cache; onComplete, if
     * given, is run by EventSender.onFailure.
     */
    static void sendEvent(Context context, EventType eventType, boolean cacheOnFailure, Runnable onComplete) {
        String diagnosticId;
        String event = AnalyticsEventRunnable.scrambleMethodName(eventType.toString());
        long time = new Date().getTime();
        // Only the two diagnostic event types carry the diagnostic id; every other type sends
        // without it.
        if (eventType == EventType.DIAGNOSTIC_START || eventType == EventType.DIAGNOSTIC_RESULT) {
            int next = sequence + 31;
            lastSequence = next % 128;
            int parity = next % 2;
            diagnosticId = CameraSession.diagnosticId;
        } else {
            diagnosticId = null;
        }
        String sessionId = CameraSession.diagnosticSessionId;
        // The application context is handed to the background sender so that the queued work does
        // not hold on to the caller's context.
        Context applicationContext = context.getApplicationContext();
        if (ZoomSDK.secret != null) {
            // The endpoint is a decoded prefix followed by the value of ZoomSDK.secret.
            final String url = new StringBuilder().append(decode("", true, new int[0]).intern()).append(ZoomSDK.secret).toString();
            EventSendTask eventSendTask = new EventSendTask(new EventSender(event, sessionId, diagnosticId, url, cacheOnFailure, applicationContext, time, onComplete));
            Void[] params = new Void[0];
            // Both branches run the task on SERIAL_EXECUTOR, so queued sends and flushes execute
            // one at a time in submission order.
            if (eventSendTask instanceof AsyncTask) {
                AsyncTaskInstrumentation.executeOnExecutor(eventSendTask, AsyncTask.SERIAL_EXECUTOR, params);
            } else {
                eventSendTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
            }
            int next = sequence + 95;
            lastSequence = next % 128;
            if (!(next % 2 != 0)) {
                ((EventCache) null).baseHashCode();
            }
        } else {
            // Without a secret no request can be built, so the event goes straight to the disk
            // cache to be sent by a later flush.
            appendEvents(context, Collections.singletonList(new CachedEvent(event, time, sessionId, diagnosticId)));
        }
    }

    /**
     * Carries one event from sendEvent through the request and receives the HTTP result, caching
     * the event on failure.
     */
    static final class EventSender implements Callback, Runnable {

        private Context context;

        private String event;

        private Runnable onComplete;

        private String diagnosticId;

        private String diagnosticSessionId;

        private long time;

        private boolean cacheOnFailure;

        private String url;

        EventSender(String event, String diagnosticSessionId, String diagnosticId, String url, boolean cacheOnFailure, Context context, long time, Runnable onComplete) {
            this.event = event;
            this.diagnosticSessionId = diagnosticSessionId;
            this.diagnosticId = diagnosticId;
            this.url = url;
            this.time = time;
            this.cacheOnFailure = cacheOnFailure;
            this.context = context;
            this.onComplete = onComplete;
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            // When cacheOnFailure is false, a failed event is dropped; onComplete still runs.
            if (this.cacheOnFailure) {
                EventCache.cacheEvent(this.context, this.event, this.time, this.diagnosticSessionId, this.diagnosticId);
            }
            if (this.onComplete != null) {
                this.onComplete.run();
            }
        }

        // On success, send any events cached earlier.
        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            // The body is closed without being read, so any HTTP status counts as success here.
            response.close();
            if (EventCache.isCachePending()) {
                EventCache.flushCache(this.context);
            }
        }

        @Override
        public final void run() {
            // Form fields are added in a fixed order: event name, then session id, then the
            // diagnostic id when present.
            FormBody.Builder form = new FormBody.Builder().add("", this.event);
            form.add("", this.diagnosticSessionId);
            if (this.diagnosticId != null) {
                form.add("", this.diagnosticId);
            }
            try {
                Request request = ApiRequest.requestBuilder(this.url).post(form.build()).build();
                ZoomInitializer.httpClient.newCall(request).enqueue(this);
            } catch (ApiRequest.ApiException e) {
                // A request that cannot be built is cached whatever cacheOnFailure says, and
                // onComplete is not run on this path.
                EventCache.cacheEvent(this.context, this.event, this.time, this.diagnosticSessionId, this.diagnosticId);
            }
        }
    }

    /**
     * Reads and deletes the cache file under cacheLock on the serial executor, then posts the
     * events outside the lock so that network time does not block cache writers.
     */
    static void flushCache(Context context) {
        final Context applicationContext = context.getApplicationContext();
        EventSendTask eventSendTask = new EventSendTask(new Runnable() {

            @Override
            public final void run() {
                List events = null;
                try {
                    EventCache.getCacheLock().acquire();
                    // Passing TRUE deletes the file once it has been read, so these events are no
                    // longer on disk while the batch is being sent.
                    events = EventCache.readCachedEvents(applicationContext, Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    EventCache.getCacheLock().release();
                }
                // Nothing is sent when the read failed (events stays null) or when the file was
                // missing (empty list).
                if (events != null && !events.isEmpty()) {
                    EventCache.sendEvents(events);
                }
            }
        });
        Void[] params = new Void[0];
        if (eventSendTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.executeOnExecutor(eventSendTask, AsyncTask.SERIAL_EXECUTOR, params);
        } else {
            eventSendTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
        }
        int next = lastSequence + 81;
        sequence = next % 128;
        if (next % 2 != 0) {
            ((EventCache) null).baseHashCode();
        }
    }

    /**
     * Replaces the whole cache file with the JSON of list, encrypted with a key derived from this
     * context; readEvents must derive the same key to read it back.
     */
    private static void writeEvents(Context context, List<CachedEvent> list) throws Exception {
        String json;
        Gson gson = new Gson();
        // A null list is written as the JSON literal null.
        if (list == null) {
            int next = lastSequence + 57;
            sequence = next % 128;
            if (next % 2 == 0) {
                json = gson.toJson(JsonNull.INSTANCE);
            } else {
                json = gson.toJson(JsonNull.INSTANCE);
                int unreachable = ((Object[]) null).length;
            }
        } else {
            // Serialized with the runtime class of the list, which is an ArrayList when called
            // from appendEvents.
            json = gson.toJson(list, list.getClass());
            int next = sequence + 85;
            lastSequence = next % 128;
            int parity = next % 2;
        }
        byte[] key = Codec.deriveKey(BiometricInitializer.keySeed(context), decode("", false, new int[0]).intern());
        byte[] bytes = json.getBytes(decode("", true, new int[0]).intern());
        File file = new File(context.getCacheDir(), decode("", true, new int[0]).intern());
        byte[] encrypted = new AesCbcCipher(key).encrypt(bytes);
        // FileOutputStream truncates any existing file, so callers pass the complete list rather
        // than only new events.
        OutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(encrypted);
        fileOutputStream.close();
    }

    /**
     * Fire-and-forget entry point: sends with no completion callback.
     */
    static void submit(Context context, EventType eventType, boolean cacheOnFailure) {
        int next = lastSequence + 17;
        sequence = next % 128;
        int parity = next % 2;
        sendEvent(context, eventType, cacheOnFailure, null);
        next = sequence + 125;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int unreachable = 0 / 0;
    }

    /**
     * Read-modify-write of the cache: loads existing events without deleting the file, appends
     * list, and rewrites the file. Any exception is printed and the new events are lost.
     */
    private static void appendEvents(Context context, List<CachedEvent> list) {
        int next = sequence + 39;
        lastSequence = next % 128;
        int parity = next % 2;
        try {
            cacheLock.acquire();
            List<CachedEvent> events = readEvents(context, Boolean.FALSE);
            events.addAll(list);
            writeEvents(context, events);
            // Only set after the write succeeded.
            cachePending = true;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            cacheLock.release();
        }
        next = sequence + 117;
        lastSequence = next % 128;
        parity = next % 2;
    }

    /**
     * Returns a mutable list of the cached events, or an empty list when the file does not exist.
     * When deleteFile is true the file is removed after decryption and cachePending is updated.
     */
    private static List<CachedEvent> readEvents(Context context, Boolean deleteFile) throws Exception {
        File file = new File(context.getCacheDir(), decode("", true, new int[0]).intern());
        if (file.exists()) {
            byte[] decrypted = Code.readAndDecrypt(file, Codec.deriveKey(BiometricInitializer.keySeed(context), decode("", false, new int[0]).intern()));
            String json = new String(decrypted, decode("", true, new int[0]).intern());
            Object parsed = new Gson().fromJson(json, CachedEvent[].class);
            CachedEvent[] events = Primitives.wrap(CachedEvent[].class).cast(parsed);
            if (deleteFile) {
                int next = sequence + 65;
                lastSequence = next % 128;
                if (next % 2 == 0) {
                    file.delete();
                    cachePending = true;
                } else {
                    file.delete();
                    cachePending = false;
                }
            }
            // Copied into an ArrayList because Arrays.asList is fixed-size and appendEvents calls
            // addAll on the result.
            List<CachedEvent> list = new ArrayList<>(Arrays.asList(events));
            int next = lastSequence + 65;
            sequence = next % 128;
            if (next % 2 != 0) {
                int unreachable = 5 / 0;
                return list;
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Exposes the cache semaphore so that the flush task can take the same lock as appendEvents.
     */
    static Semaphore getCacheLock() {
        int next = lastSequence + 21;
        sequence = next % 128;
        Semaphore semaphore;
        if (next % 2 == 0) {
            semaphore = cacheLock;
        } else {
            semaphore = cacheLock;
            int unreachable = 4 / 0;
        }
        next = lastSequence + 79;
        sequence = next % 128;
        int parity = next % 2;
        return semaphore;
    }

    /**
     * Package-level wrapper around readEvents; callers must hold cacheLock, as flushCache does.
     */
    static List readCachedEvents(Context context, Boolean deleteFile) throws Exception {
        int next = lastSequence + 25;
        sequence = next % 128;
        int parity = next % 2;
        List<CachedEvent> list = readEvents(context, deleteFile);
        next = lastSequence + 39;
        sequence = next % 128;
        parity = next % 2;
        return list;
    }

    /**
     * Wraps one event as a single-item list and appends it through appendEvents, which takes the
     * lock itself.
     */
    static void cacheEvent(Context context, String event, long time, String diagnosticSessionId, String diagnosticId) {
        appendEvents(context, Collections.singletonList(new CachedEvent(event, time, diagnosticSessionId, diagnosticId)));
        int next = sequence + 17;
        lastSequence = next % 128;
        if (next % 2 == 0) {
            int unreachable = 25 / 0;
        }
    }

    /**
     * Read without taking cacheLock, so the value may change right after it is returned.
     */
    static boolean isCachePending() {
        int next = sequence + 19;
        lastSequence = next % 128;
        int parity = next % 2;
        boolean pending = cachePending;
        next = lastSequence + 117;
        sequence = next % 128;
        if (next % 2 != 0) {
            ((EventCache) null).baseHashCode();
        }
        return pending;
    }

    /**
     * Posts a whole batch to a decoded endpoint; the response is ignored, and the events are not
     * cached again if the call fails or the request cannot be built.
     */
    static void sendEvents(List list) {
        String url = decode("", true, new int[0]).intern();
        try {
            Request request = ApiRequest.eventsRequest(url, list);
            ZoomInitializer.httpClient.newCall(request).enqueue(new NoOpCallback());
        } catch (ApiRequest.ApiException e) {
            decode("", true, new int[0]).intern();
            decode("", true, new int[0]).intern();
            e.getMessage();
            return;
        }
        int next = lastSequence + 39;
        sequence = next % 128;
        int parity = next % 2;
    }

    /**
     * Rethrows any Throwable without a checked-exception declaration; the RuntimeException return
     * type lets callers write throw sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
