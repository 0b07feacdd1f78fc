// Stand-in for the document scanner SDK's net.syvodor.snap.camera.PreviewBuffer (not served by any
// registry): hands each camera preview frame to its frame handlers in the order they were added.
package net.syvodor.snap.camera;

import android.graphics.Rect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewBuffer {

    /** Gets one preview frame; returns whether it handled it. */
    public interface FrameHandler {
        boolean handleFrame(byte[] data, int width, int height, int frameOrientation, Rect finderRect);
    }

    private final List<FrameHandler> frameHandlers = new CopyOnWriteArrayList<>();

    public void addFrameHandler(FrameHandler handler) {
        frameHandlers.add(handler);
    }

    void dispatch(byte[] data, int width, int height, int frameOrientation, Rect finderRect) {
        for (FrameHandler handler : frameHandlers) {
            handler.handleFrame(data, width, height, frameOrientation, finderRect);
        }
    }
}
