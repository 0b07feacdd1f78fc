package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

/**
 * Stand-in for the face SDK's missing camera view of Android 6 and later (missing from the bundled
 * SDK parts): the front camera's preview on the SDK's AspectRatioTextureView, each NV21 preview
 * frame handed to the camera session while scanning.
 */
final class MarshmallowCameraView extends CameraHost implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    private final BaseZoomActivity host;
    private final AspectRatioTextureView previewView;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean scanning;

    MarshmallowCameraView(Activity activity) {
        host = (BaseZoomActivity) activity;
        previewView = new AspectRatioTextureView(activity);
        previewView.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int front = -1;
            for (int i = 0; i < Camera.getNumberOfCameras() && front < 0; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    front = i;
                }
            }
            if (front < 0) {
                host.showError("no front camera");
                return;
            }
            camera = Camera.open(front);
            previewSize = camera.getParameters().getPreviewSize();
            previewView.setAspectRatio(previewSize.height, previewSize.width);
            camera.setPreviewTexture(texture);
            camera.setPreviewCallback(this);
            camera.startPreview();
            host.onPreviewReady();
        } catch (Exception e) {
            ErrorReporter.report(e);
            host.showError(e.getMessage());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera source) {
        if (scanning && session != null && session.isReady()) {
            session.processFrame(data, previewSize.width, previewSize.height, 0, Boolean.TRUE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    void startScanning() {
        scanning = true;
    }

    @Override
    void stopScanning() {
        scanning = false;
    }

    @Override
    public View getView() {
        return previewView;
    }

    @Override
    public void release() {
        scanning = false;
        session = null;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onReady() {
    }
}
