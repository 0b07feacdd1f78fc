/*
 * Builds the camera view implementation for the running device, adds it to a parent layout, and
 * fires a one-time readiness callback from camera frames. createCameraView picks a class found by
 * reflection when isDebuggable allows it, and otherwise one of two concrete hosts by API level.
 * Frames reach the host only after attachSession, and the first non-FACE_NOT_FOUND status triggers
 * onReady.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalvolia.zoom.sdk.CameraSession.FrameData;
import com.jalvolia.zoom.sdk.libs.StringDecoder;

import java.lang.reflect.Method;

// Hosts the camera view and calls onReady once the first frame reports a face status other than FACE_NOT_FOUND

abstract class CameraHost implements ZoomEncryptStrings {
    /**
     * Passed to StringDecoder and reused in decrypt's per-character mixing, so changing it changes
     * every string decrypt returns.
     */
    private static final long CIPHER_KEY = -8475595271563393276L;

    private final CameraSession.FrameListener frameListener;
    CameraSession session;

    CameraHost() {
        frameListener = new BaseFrameListener() {
            // This flag belongs to the host, not to a session, so later frames are ignored and
            // onReady runs at most once per host, even if attachSession is called with another
            // session.
            private Boolean notified = false;
            @Override
            public final void onFrame(FrameData frameData, FaceStatus status) {
                if(!notified) {
                    if(status != FaceStatus.FACE_NOT_FOUND) {
                        notified = true;
                        onReady();
                    }
                }
            }
        };
    }

    abstract void startScanning();
    abstract void stopScanning();
    public abstract View getView();
    public abstract void release();
    protected abstract void onReady();

    /**
     * Until this is called no session delivers frames to the host, so onReady cannot fire.
     */
    final void attachSession(CameraSession session) {
        this.session = session;
        this.session.addFrameListener(frameListener);
    }

    private static String decrypt(String encrypted) {
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        char[] decoded = StringDecoder.decode(CIPHER_KEY, chars);
        // The first four chars are the key stream seed and are not part of the result
        for (int i = 4; i < decoded.length; i++) {
            // Indexes 0 to 3 are never rewritten, so each char i mixes with seed char i % 4 and
            // with the low 16 bits of (i - 4) * CIPHER_KEY. At i = 4 that product is 0, so only
            // the seed char is XORed in.
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * CIPHER_KEY);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    public static CameraHost createCameraView(ViewGroup parentView, Activity activity) throws CameraAccessException {
        CameraHost host;
        if(isDebuggable(activity)) {
            try {
                String cameraClassName = decrypt("").intern();
                host = (CameraHost)(Class.forName(cameraClassName).getConstructor(Activity.class).newInstance(activity));
            } catch (Throwable t) {
                // Any reflection failure is reported and turned into a RuntimeException, so this
                // branch never leaves host unset.
                ErrorReporter.report(t);
                throw(new RuntimeException(decrypt("").intern()));
            }
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            AnalyticsTracker.sendEvent(decrypt("").intern(), null);
            host = new MarshmallowCameraView(activity);
        } else {
            AnalyticsTracker.sendEvent(decrypt("").intern(), null);
            host = new CameraPreviewController(activity);
        }

        View cameraView = host.getView();

        parentView.addView(cameraView);
        RelativeLayout.LayoutParams cameraParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this call switches the
        // centre rule on.
        cameraParams.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cameraView.setLayoutParams(cameraParams);
        if(Build.VERSION.SDK_INT < 24) {
            cameraView.setBackgroundColor(Color.TRANSPARENT);
        }
        return host;
    }

    private static Boolean isDebuggable(Context ctx) {
        try {
            // only test-only builds may use the camera class looked up by reflection
            boolean testOnly = ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_TEST_ONLY) != 0);
            Class<?> debugClass = Class.forName(decrypt("").intern());
            Method allowDebugMethod = debugClass.getMethod(decrypt("").intern(), Context.class);
            Boolean allowDebug = (Boolean)allowDebugMethod.invoke(null, ctx);
            // The reflection lookups run before this check, so a missing class or a null result
            // returns false even for test-only builds.
            if(testOnly) {
                return allowDebug.booleanValue();
            }
        } catch(Throwable t) {}
        return false;
    }
}
