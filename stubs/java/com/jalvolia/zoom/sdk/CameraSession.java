package com.jalvolia.zoom.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face SDK's missing engine: the camera capture session (missing from the bundled
 * SDK parts). It takes the camera's NV21 frames, keeps the latest, and hands each to its listeners;
 * no face engine runs here, so every frame reports FACE_NOT_FOUND. No diagnostic session is ever
 * opened and its ids stay unset.
 */
final class CameraSession {
    static String diagnosticId;
    static String diagnosticSessionId;

    static final class FrameData {
        final byte[] data;
        final int width;
        final int height;

        FrameData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    interface FrameListener {
        void onFrame(FrameData frameData, FaceStatus status);
    }

    private final List<FrameListener> listeners = new ArrayList<>();
    private volatile FrameData frameData;
    private volatile boolean stopped;

    CameraSession(Activity activity) {
    }

    void addFrameListener(FrameListener listener) {
        listeners.add(listener);
    }

    boolean isReady() {
        return !stopped;
    }

    FrameData getFrameData() {
        return frameData;
    }

    void processFrame(byte[] nv21, int width, int height, int orientation, Boolean mirrored) {
        if (!stopped) {
            frameData = new FrameData(nv21, width, height);
            for (FrameListener listener : new ArrayList<>(listeners)) {
                listener.onFrame(frameData, FaceStatus.FACE_NOT_FOUND);
            }
        }
    }

    /** Stops taking frames (cancelled or not, the session's frames end here). */
    void stop(boolean cancelled) {
        stopped = true;
    }

    void close() {
        stopped = true;
        listeners.clear();
        frameData = null;
    }
}
