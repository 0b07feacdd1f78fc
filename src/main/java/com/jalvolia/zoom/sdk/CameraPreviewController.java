/*
 * Drives the front camera through the android.hardware.Camera API, shows its preview in an
 * aspect-ratio surface view and passes preview frames to a scanning session. The surface callbacks
 * drive the lifecycle. surfaceCreated stores the holder and calls startCamera, which opens the
 * camera, works out orientation and preview size, and starts preview and autofocus.
 * surfaceDestroyed and release call releaseCamera. Camera error 100 leads to a release and
 * restart, and other codes go to the host activity's error display. onPreviewFrame forwards
 * frames, with the chosen preview size and displayOrientation, to the session field while that
 * field is set and reports ready.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.Iterator;
import java.util.List;

final class CameraPreviewController extends CameraHost implements Camera.AutoFocusCallback, Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback {
    private static int opCounterA = 0;
    private static int opCounterB = 1;
    /**
     * Key used with decodeTable by decodeString, mixed in per character index.
     */
    private static long xorKey = -8263345720784722402L;
    private static char[] decodeTable = {};
    /**
     * Null until startCamera opens a camera, and nulled again by releaseCamera, so startCamera
     * uses it as its "already running" check.
     */
    private Camera camera = null;
    /**
     * Sum of the sensor orientation and display rotation modulo 360, set in startCamera and passed
     * with every forwarded frame.
     */
    private int displayOrientation;
    private BaseZoomActivity host;
    private AspectRatioSurfaceView previewView;
    /**
     * Chosen by findBestPreviewSize in startCamera; its width and height are read for every frame
     * sent to the session.
     */
    private Camera.Size previewSize;
    /**
     * Filled from the camera parameters in startCamera before findBestPreviewSize walks it.
     */
    private List<Camera.Size> supportedPreviewSizes;
    /**
     * Set in surfaceCreated before startCamera runs, because startCamera reads its surface frame
     * and attaches the preview to it.
     */
    private SurfaceHolder surfaceHolder;

    static {
        int i = opCounterA + 39;
        opCounterB = i % 128;
        int i2 = i % 2;
    }

    public CameraPreviewController(Activity activity) {
        // The cast throws ClassCastException unless the activity is a BaseZoomActivity, which
        // supplies the window manager and showError used later.
        this.host = (BaseZoomActivity) activity;
        this.previewView = new AspectRatioSurfaceView(activity);
        // Registering this controller as the holder callback is what starts the camera: nothing
        // opens it until the surface is created.
        this.previewView.getHolder().addCallback(this);
    }

    private void releaseCamera() {
        int i = opCounterA + 15;
        opCounterB = i % 128;
        if (i % 2 != 0) {
            if (this.camera == null) {
                int i1 = opCounterA + 93;
                opCounterB = i1 % 128;
                int i2 = i1 % 2;
                return;
            }
        } else {
            Camera current = this.camera;
            int i2 = 24 / 0;
            if (current == null) {
                int i1 = opCounterA + 93;
                opCounterB = i1 % 128;
                int i3 = i1 % 2;
                return;
            }
        }
        int i2 = opCounterB + 119;
        opCounterA = i2 % 128;
        int i3 = i2 % 2;
        // Stops autofocus and preview, unlocks, detaches the frame callback, then releases, in
        // that order. An exception from any of these is caught and not rethrown.
        try {
            this.camera.cancelAutoFocus();
            this.camera.stopPreview();
            this.camera.unlock();
            this.camera.setPreviewCallback((Camera.PreviewCallback) null);
            this.camera.release();
        } catch (Exception e) {
            decodeString('\u8d27', 7, 0).intern();
            decodeString('\uedae', 24, 45).intern();
            e.getMessage();
        } finally {
            decodeString('\u8d27', 7, 0).intern();
            decodeString('\u61a3', 13, 32).intern();
            // Runs whatever happened above, so after any call to releaseCamera the next
            // startCamera opens a fresh camera.
            this.camera = null;
        }
    }

    // Picks the supported size closest in width whose aspect ratio is within 0.2 of the target;
    // falls back to the size whose width is closest to the second dimension.
    private Camera.Size findBestPreviewSize(int i, int i2) {
        // The target ratio is second over first argument, compared against each size's height over
        // width. For example, (1280, 720) gives 0.5625, so a 1920x1080 size passes the 0.2 test
        // with width gap 640, and a 1280x720 size replaces it with gap 0.
        double d = ((double) i2) / ((double) i);
        Camera.Size size = null;
        double d2 = Double.MAX_VALUE;
        for (Camera.Size next : this.supportedPreviewSizes) {
            if (!(Math.abs(((double) next.height) / ((double) next.width) - d) > 0.2d)) {
                int i3 = opCounterB + 21;
                opCounterA = i3 % 128;
                int i4 = i3 % 2;
                // Uses <= so that on equal width gaps a later size in the list wins.
                if (((double) Math.abs(next.width - i)) <= d2) {
                    int i5 = opCounterA + 71;
                    opCounterB = i5 % 128;
                    int i6 = i5 % 2;
                    d2 = (double) Math.abs(next.width - i);
                    size = next;
                }
            }
        }
        // size is still null only if no size passed the ratio test, so d2 is still
        // Double.MAX_VALUE and the fallback starts from scratch. If the list is empty, null is
        // returned.
        if (size == null) {
            int i5 = opCounterB + 79;
            opCounterA = i5 % 128;
            int i6 = i5 % 2;
            Iterator<Camera.Size> it = this.supportedPreviewSizes.iterator();
            int i7 = opCounterA + 95;
            opCounterB = i7 % 128;
            int i8 = i7 % 2;
            while (it.hasNext()) {
                Camera.Size next2 = it.next();
                // Strict < keeps the first of equally close sizes, and here the width is compared
                // against the second argument, not the first.
                if (((double) Math.abs(next2.width - i2)) < d2) {
                    double abs = (double) Math.abs(next2.width - i2);
                    size = next2;
                    d2 = abs;
                }
            }
        }
        return size;
    }

    // Decodes an obfuscated string from the table.
    private static String decodeString(char key, int length, int offset) {
        int i = opCounterA + 125;
        opCounterB = i % 128;
        int i2 = i % 2;
        // Each output character is the table entry at offset plus index, XORed with index times
        // xorKey XORed with the key character, then cut to 16 bits.
        char[] chars = new char[length];
        for (int i3 = 0; i3 < length; i3++) {
            int i4 = opCounterB + 1;
            opCounterA = i4 % 128;
            int i5 = i4 % 2;
            chars[i3] = (char) ((int) (((long) decodeTable[offset + i3]) ^ ((((long) i3) * xorKey) ^ ((long) key))));
        }
        String str = new String(chars);
        int i6 = opCounterA + 115;
        opCounterB = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    private void startCamera() throws Exception {
        int i = opCounterA + 41;
        opCounterB = i % 128;
        int i2 = i % 2;
        // Does nothing when a camera is already open, so a second call without releaseCamera has
        // no effect.
        if (this.camera == null) {
            Rect e = this.surfaceHolder.getSurfaceFrame();
            int width = e.width();
            int height = e.height();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // cameraInfo is filled by openFrontCamera and its orientation is used below.
            this.camera = openFrontCamera(cameraInfo);
            this.camera.setErrorCallback(this);
            int rotation = this.host.getWindowManager().getDefaultDisplay().getRotation();
            AnalyticsTracker.sendEvent(decodeString('\u5c65', 30, 102).intern(), Integer.toString(rotation));
            int degrees;
            // Maps the display rotation constants 0 to 3 to degrees. Any other value counts as 0.
            switch (rotation) {
                case 0:
                    degrees = 0;
                    break;
                case 1: {
                    int i3 = opCounterA + 85;
                    opCounterB = i3 % 128;
                    int i4 = i3 % 2;
                    degrees = 90;
                    break;
                }
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            // For example, a sensor orientation of 270 with rotation 1 gives (270 + 90) % 360 = 0,
            // and setDisplayOrientation receives (360 - 0) % 360 = 0. With rotation 0 it gives 270
            // and the display is set to 90.
            this.displayOrientation = (cameraInfo.orientation + degrees) % 360;
            int i4 = (360 - this.displayOrientation) % 360;
            this.camera.setDisplayOrientation(i4);
            this.supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
            // True only when the display orientation is neither 90 nor 270. In that case the
            // surface height is the target width. For 90 or 270, the surface width is the target
            // width.
            if ((i4 != 90 ? (char) 7 : 4) != 4 && i4 != 270) {
                this.previewSize = findBestPreviewSize(height, width);
                int previewHeight = this.previewSize.height;
                int previewWidth = this.previewSize.width;
            } else {
                this.previewSize = findBestPreviewSize(width, height);
                int previewWidth = this.previewSize.width;
                int previewHeight = this.previewSize.height;
            }
            AnalyticsTracker.sendEvent(decodeString('\0', 26, 132).intern(), decodeString('\u6abc', 7, 158).intern() + Integer.toString(width) + decodeString('\0', 9, 165).intern() + Integer.toString(height));
            AnalyticsTracker.sendEvent(decodeString('\u5bf9', 26, 174).intern(), decodeString('\u6abc', 7, 158).intern() + Integer.toString(this.previewSize.width) + decodeString('\0', 9, 165).intern() + Integer.toString(this.previewSize.height));
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            // Format 17 is ImageFormat.NV21, the byte layout the session receives in
            // onPreviewFrame.
            parameters.setPreviewFormat(17);
            parameters.setAutoExposureLock(false);
            parameters.setAutoWhiteBalanceLock(false);
            // Parameters are applied before the preview display, frame callback and startPreview,
            // so frames arrive at the chosen size.
            this.camera.setParameters(parameters);
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.setPreviewCallback(this);
            this.camera.startPreview();
            this.camera.autoFocus(this);
            // Height is passed first and width second, which swaps the camera's landscape
            // dimensions for the view.
            this.previewView.setAspectRatio(this.previewSize.height, this.previewSize.width);
            decodeString('\u8d27', 7, 0).intern();
            decodeString('\u15e1', 38, 200).intern();
            int i5 = this.previewSize.height;
            decodeString('\0', 1, 238).intern();
            int i6 = this.previewSize.width;
            // Picks the first of three candidate focus modes that the camera lists as supported,
            // in this order of preference. If none is supported, the focus mode is left unchanged.
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(decodeString('\u18bd', 16, 239).intern())) {
                int i7 = opCounterA + 33;
                opCounterB = i7 % 128;
                int i8 = i7 % 2;
                parameters.setFocusMode(decodeString('\u18bd', 16, 239).intern());
            } else if (supportedFocusModes.contains(decodeString('\u58e2', 4, 255).intern())) {
                parameters.setFocusMode(decodeString('\u58e2', 4, 255).intern());
            } else if (supportedFocusModes.contains(decodeString('\0', 5, 259).intern())) {
                parameters.setFocusMode(decodeString('\0', 5, 259).intern());
            }
        }
    }

    @Override
    public final void onError(int i, Camera camera2) {
        decodeString('\u8d27', 7, 0).intern();
        decodeString('\0', 28, 264).intern();
        // Only code 100 (Camera.CAMERA_ERROR_SERVER_DIED) takes the restart branch. For any other
        // code the condition compares '4' to 25, which is true, and the error is reported and
        // shown instead.
        if ((i == 100 ? '4' : 25) == 25) {
            try {
                throw new RuntimeException(decodeString('\0', 21, 312).intern() + i);
            } catch (Exception e) {
                ErrorReporter.report(e);
                this.host.showError(decodeString('\u85be', 20, 333).intern());
                return;
            }
        } else {
            int i2 = opCounterB + 105;
            opCounterA = i2 % 128;
            int i3 = i2 % 2;
            try {
                // Release comes first because startCamera does nothing while the camera field is
                // non-null.
                releaseCamera();
                startCamera();
                decodeString('\u8d27', 7, 0).intern();
                decodeString('\ue951', 20, 292).intern();
            } catch (Exception e2) {
                ErrorReporter.report(e2);
                this.host.showError(e2.getMessage());
                return;
            }
            int i4 = opCounterA + 15;
            opCounterB = i4 % 128;
            if (i4 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera camera2) {
        // Frames arriving while the session is null or not ready are dropped without being queued.
        if (this.session != null) {
            int i = opCounterA + 11;
            opCounterB = i % 128;
            int i1 = i % 2;
            if (this.session.isReady()) {
                int i2 = opCounterB + 49;
                opCounterA = i2 % 128;
                if (i2 % 2 != 0) {
                    this.session.processFrame(bArr, this.previewSize.width, this.previewSize.height, this.displayOrientation, Boolean.FALSE);
                    int length = ((Object[]) null).length;
                } else {
                    this.session.processFrame(bArr, this.previewSize.width, this.previewSize.height, this.displayOrientation, Boolean.FALSE);
                }
            }
        }
        int i = opCounterB + 39;
        opCounterA = i % 128;
        if (i % 2 == 0) {
            return;
        }
        int i1 = 72 / 0;
    }

    @Override
    public final void onAutoFocus(boolean z, Camera camera2) {
        // Autofocus results are not acted on.
        int i = opCounterB + 103;
        opCounterA = i % 128;
        int i2 = i % 2;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder2, int i, int i2, int i3) {
        // Surface size changes do not restart the preview or pick a new size.
        int i4 = opCounterB + 63;
        opCounterA = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder2) {
        int i2 = opCounterA + 107;
        opCounterB = i2 % 128;
        int i3 = i2 % 2;
        // Must come before startCamera, which reads this holder's frame size.
        this.surfaceHolder = surfaceHolder2;
        try {
            startCamera();
        } catch (Exception e) {
            ErrorReporter.report(e);
            decodeString('\u8d27', 7, 0).intern();
            decodeString('\u7f10', 25, 7).intern();
            e.getMessage();
            // The host shows the exception message, which may be null.
            this.host.showError(e.getMessage());
            return;
        }
        int i4 = opCounterA + 29;
        opCounterB = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder2) {
        int i = opCounterA + 87;
        opCounterB = i % 128;
        if (i % 2 != 0) {
            // Releasing here stops frame callbacks before the surface goes away.
            releaseCamera();
        } else {
            releaseCamera();
            ((CameraPreviewController) null).superHashCode();
        }
    }

    @Override
    final void stopScanning() {
        int i = opCounterA + 41;
        opCounterB = i % 128;
        int i1 = i % 2;
        // With session null, onPreviewFrame stops forwarding frames while the camera keeps
        // running.
        this.session = null;
        int i2 = opCounterA + 91;
        opCounterB = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public final View getView() {
        int i = opCounterB + 123;
        opCounterA = i % 128;
        View view;
        if (i % 2 != 0) {
            view = this.previewView;
            ((CameraPreviewController) null).superHashCode();
        } else {
            view = this.previewView;
        }
        return view;
    }

    @Override
    public final void release() {
        int i = opCounterB + 27;
        opCounterA = i % 128;
        if ((i % 2 != 0 ? 'B' : 'S') == 'S') {
            this.session = null;
            releaseCamera();
        } else {
            this.session = null;
            releaseCamera();
            int i1 = 87 / 0;
        }
    }

    @Override
    final void startScanning() {
        int i = opCounterA + 13;
        opCounterB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    // Prefers camera 1 and falls back to camera 0; the chosen camera must be front-facing.
    private static Camera openFrontCamera(Camera.CameraInfo cameraInfo) {
        int i = 0;
        int i2 = opCounterA + 45;
        opCounterB = i2 % 128;
        int i3 = i2 % 2;
        try {
            // Camera.getCameraInfo throws a RuntimeException for an id the device lacks, and that
            // case drops to id 0. i records which id was read so the same one is opened.
            Camera.getCameraInfo(1, cameraInfo);
            i = 1;
        } catch (RuntimeException e) {
            Camera.getCameraInfo(0, cameraInfo);
        }
        // A value of 1 is Camera.CameraInfo.CAMERA_FACING_FRONT. Any other facing value aborts
        // before a camera is opened.
        if (cameraInfo.facing != 1) {
            throw new RuntimeException(decodeString('\ua6a9', 33, 69).intern());
        }
        int i5 = opCounterB + 1;
        opCounterA = i5 % 128;
        if (i5 % 2 == 0) {
            return Camera.open(i);
        }
        Camera opened = Camera.open(i);
        ((CameraPreviewController) null).superHashCode();
        return opened;
    }

    @Override
    protected final void onReady() {
        int i = opCounterB + 65;
        opCounterA = i % 128;
        int i2 = i % 2;
    }

    private int superHashCode() {
        // Returns the superclass hashCode for this instance.
        return super.hashCode();
    }
}
