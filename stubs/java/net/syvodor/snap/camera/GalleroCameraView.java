// Stand-in for the document scanner SDK's net.syvodor.snap.camera.GalleroCameraView (not served by any
// registry): a camera preview on android.hardware.Camera that hands preview frames to its frame handlers
// and taken pictures to its picture callbacks.
package net.syvodor.snap.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalleroCameraView extends SurfaceView implements SurfaceHolder.Callback {

    /** Receives each preview frame (NV21) with its size. */
    interface FrameHandler {
        void handleFrame(byte[] data, int width, int height);
    }

    private final List<PictureCallback> pictureCallbacks = new ArrayList<>();
    private final List<FrameHandler> frameHandlers = new ArrayList<>();
    private CameraOpenCallback cameraOpenCallback;
    private Camera camera;
    private final PreviewBuffer previewBuffer = new PreviewBuffer();
    private byte[] lastFrame;
    private int lastWidth, lastHeight;

    public GalleroCameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public GalleroCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCameraOpenCallback(CameraOpenCallback callback) {
        this.cameraOpenCallback = callback;
    }

    public void addPictureCallback(PictureCallback callback) {
        pictureCallbacks.add(callback);
    }

    /** The buffer whose frame handlers get every preview frame (NV21). */
    public PreviewBuffer getPreviewBuffer() {
        return previewBuffer;
    }

    void addFrameHandler(FrameHandler handler) {
        frameHandlers.add(handler);
    }

    /** Opens the camera (when it may be opened) and starts delivering preview frames. */
    public void onResume() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                lastFrame = data;
                lastWidth = size.width;
                lastHeight = size.height;
                for (FrameHandler handler : frameHandlers) {
                    handler.handleFrame(data, size.width, size.height);
                }
                previewBuffer.dispatch(data, size.width, size.height, 0, null);
            }
        });
        attachSurface();
        if (cameraOpenCallback != null) {
            cameraOpenCallback.onCameraOpened();
        }
    }

    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public List<Camera.Size> getSupportedPreviewSizes() {
        return camera == null ? new ArrayList<Camera.Size>() : camera.getParameters().getSupportedPreviewSizes();
    }

    public List<Camera.Size> getSupportedPictureSizes() {
        return camera == null ? new ArrayList<Camera.Size>() : camera.getParameters().getSupportedPictureSizes();
    }

    public void setPreviewSize(Camera.Size size) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
    }

    public void setPictureSize(Camera.Size size) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureSize(size.width, size.height);
            camera.setParameters(parameters);
        }
    }

    public void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void useFlash(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /** Takes a picture and hands its JPEG bytes to every picture callback; focuses first when asked. */
    public void takePicture(final boolean autoFocus) {
        if (camera == null) {
            return;
        }
        final Camera.PictureCallback jpeg = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if ((data == null || data.length == 0) && lastFrame != null) {
                    // A camera that hands back no JPEG (an emulated one) is snapped from its last preview frame.
                    java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
                    ContourDetectorFrameHandler.toBitmap(lastFrame, lastWidth, lastHeight).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
                    data = jpeg.toByteArray();
                }
                for (PictureCallback callback : pictureCallbacks) {
                    callback.onPictureTaken(data, 0);
                }
            }
        };
        if (autoFocus) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    cam.takePicture(null, null, jpeg);
                }
            });
        } else {
            camera.takePicture(null, null, jpeg);
        }
    }

    private void attachSurface() {
        if (camera != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(getHolder());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        attachSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
