package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.util.Collections;
import java.util.concurrent.Executor;

@Instrumented
final class AnalyticsTracker implements ZoomEncryptStrings {
    // Encrypted string table read by decryptString.
    private static char[] strings = new char[]{};
    private static long lastSessionStart;
    private static boolean sessionActive;
    static OkHttpClient client = null;
    static {
        mirrorIndex = 1;
        // Set the lastSessionStart to an invalid timestamp.
        lastSessionStart = -1;
        int branch = AnalyticsTracker.stateIndex + 27;
        mirrorIndex = branch % 128;
        int parity = branch % 2;
    }

    static void startSession(final String event) {
        int branch = mirrorIndex + 27;
        stateIndex = branch % 128;
        boolean active;
        if ((branch % 2 != 0 ? 73 : 11) != 73) {
            sendEvent(event, null);
            sendEvent(decryptString(11, 13, '\uf3eb').intern(), null);
            active = false;
        } else {
            sendEvent(event, null);
            sendEvent(decryptString(37, 74, '\uf3eb').intern(), null);
            active = true;
        }
        sessionActive = active;
        lastSessionStart = -1L;
    }

    static synchronized void ensureClientInitialized() {
        int branch = mirrorIndex + 113;
        stateIndex = branch % 128;
        if ((branch % 2 != 0 ? 0 : 1) != 1) {
            OkHttpClient current = client;
            int trap = 3 / 0;
            if (current != null) {
                return;
            }
        } else if (client != null) {
            return;
        }
        (client = new OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build()).newBuilder()
            .build();
        int next = stateIndex + 3;
        mirrorIndex = next % 128;
        if (next % 2 == 0) {}
    }

    static OkHttpClient getClient() {
        int branch = stateIndex + 119;
        mirrorIndex = branch % 128;
        int parity = branch % 2;
        OkHttpClient current = client;
        int next = mirrorIndex + 69;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 32 : 71) != 32) {
            return current;
        }
        int length = ((Object[]) null).length;
        return current;
    }

    static void prepareClient() {
        int branch = stateIndex + 87;
        mirrorIndex = branch % 128;
        int parity = branch % 2;
        ensureClientInitialized();
        int next = stateIndex + 87;
        mirrorIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            int length = ((Object[]) null).length;
        }
    }

    static void sendEvent(final String event, final String message) {
        int branch = mirrorIndex + 5;
        stateIndex = branch % 128;
        int parity = branch % 2;
        int flag = 1;
        String timestamp;
        String sessionID;
        long time;
        chooseSession: {
            if (parity != 0) {
                time = System.currentTimeMillis();
                timestamp = Long.toString(time);
                boolean active = sessionActive;
                int length = ((Object[]) null).length;
                if ((active ? 1 : 0) == 0) {
                    sessionID = decryptString(2, 24, '\u0000').intern();
                    break chooseSession;
                }
            } else {
                time = System.currentTimeMillis();
                timestamp = Long.toString(time);
                if (!sessionActive) {
                    sessionID = decryptString(2, 24, '\u0000').intern();
                    break chooseSession;
                }
            }
            int next = stateIndex + 47;
            mirrorIndex = next % 128;
            if ((next % 2 != 0 ? 0 : flag) != 0) {
                sessionID = Long.toString(lastSessionStart);
                ((AnalyticsTracker) null).superHashCode();
            } else {
                sessionID = Long.toString(lastSessionStart);
            }
        }

        AnalyticsEventRunnable runnable = new AnalyticsEventRunnable(message, event, time, sessionID, timestamp);
        AsyncTask eventSendTask = new EventSendTask(runnable);

        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        Void[] objectArr = new Void[0];
        if(eventSendTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask)eventSendTask, executor, objectArr);
        } else {
            eventSendTask.executeOnExecutor(executor, objectArr);
        }

    }


    static void endSession(final String event) {
        int branch = stateIndex + 7;
        mirrorIndex = branch % 128;
        closePrevious: {
            if ((branch % 2 == 0 ? 1 : 0) != 0) {
                boolean active = sessionActive;
                int trap = 44 / 0;
                if ((active ? 0 : 1) == 1) {
                    break closePrevious;
                }
            } else if ((sessionActive ? 81 : 20) != 81) {
                break closePrevious;
            }
            int next = mirrorIndex + 107;
            stateIndex = next % 128;
            int nextParity = next % 2;
            sendEvent(decryptString(11, 13, '\uf3eb').intern(), null);
            sessionActive = false;
            lastSessionStart = -1;
            int after = stateIndex + 47;
            mirrorIndex = after % 128;
            int afterParity = after % 2;
        }

        sessionActive = true;
        lastSessionStart = System.currentTimeMillis();
        sendEvent(decryptString(13, 0, '\u0000').intern(), null);
        sendEvent(event, null);
    }

    private static long xorKey = 7688814572398019082L;
    // Counters driving the obfuscated branch checks.
    static int stateIndex;
    static int mirrorIndex;
    private static String decryptString(int length, final int offset, char seed) {
        int branch = mirrorIndex + 51;
        stateIndex = branch % 128;
        int parity = branch % 2;
        char[] derrCharArray = new char[length];
        int index = 0;
        while ((index < length ? 82 : 99) != 99) {
            int step = mirrorIndex + 47;
            stateIndex = step % 128;
            int stepParity = step % 2;
            derrCharArray[index] = (char)((index * xorKey) ^ strings[offset + index] ^ seed);
            index ++;
        }
        return new String(derrCharArray);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
