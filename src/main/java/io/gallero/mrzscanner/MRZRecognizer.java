/*
 * Java front end to native MRZ recognition. Loading the class loads three native libraries, the
 * constructor hands tessData and trainedData to the native side, and each public method passes an
 * image to one static native recognizer and returns its MRZRecognitionResult. The native entry
 * points differ by input: a byte buffer with size and orientation, BGR bytes, JPEG bytes, an
 * Android Bitmap, or an area inside an NV21 buffer. Every public method is a timed wrapper that
 * logs the elapsed seconds under the tag MRZRecognizer.
 */
package io.gallero.mrzscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import io.gallero.mrzscanner.model.MRZRecognitionResult;

public class MRZRecognizer {

    static {
        // Runs once when the class is initialized, so the libraries are loaded before any native
        // method below is first called; if one cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError and class initialization fails.
        System.loadLibrary("lept");
        System.loadLibrary("tess");
        System.loadLibrary("scanbotsdk");
    }

    /**
     * The instance keeps no fields of its own: ctor and every recognizer are static and receive no
     * reference to this object, so whatever ctor sets up lives on the native side.
     */
    public MRZRecognizer(String tessData, String trainedData) {
        ctor(tessData, trainedData);
    }

    private static native void ctor(String tessData, String trainedData);

    private static native MRZRecognitionResult recognize(byte[] data, int width, int height, int orientation);

    private static native MRZRecognitionResult recognizeBGR(byte[] data, int width, int height, int orientation);

    private static native MRZRecognitionResult recognizeJPEG(byte[] data, int width, int height, int orientation);

    private static native MRZRecognitionResult recognizeBitmap(Bitmap bitmap, int orientation);

    private static native MRZRecognitionResult recognizeInAreaNV21(byte[] data, int width, int height, int orientation,
                                                                   int left, int top, int w, int h);

    /**
     * Measures wall-clock time around the native call and logs it in finally, so the time is
     * logged even if the call throws; the other timed wrappers follow the same pattern.
     */
    public MRZRecognitionResult recognizeTimed(byte[] data, int width, int height, int orientation) {
        long t0 = System.currentTimeMillis();
        try {
            return recognize(data, width, height, orientation);
        } finally {
            // Dividing by 1000f forces float division, so 1250 ms logs 1.25; an integer divide
            // would log 1.
            float dt = (System.currentTimeMillis() - t0) / 1000f;
            Log.d("MRZRecognizer", "Total recognition time (sec): " + dt);
        }
    }

    public MRZRecognitionResult recognizeBGRTimed(byte[] data, int width, int height, int orientation) {
        long t0 = System.currentTimeMillis();
        try {
            return recognizeBGR(data, width, height, orientation);
        } finally {
            float dt = (System.currentTimeMillis() - t0) / 1000f;
            Log.d("MRZRecognizer", "Total recognition time (sec): " + dt);
        }
    }

    public MRZRecognitionResult recognizeJPEGTimed(byte[] data, int width, int height, int orientation) {
        long t0 = System.currentTimeMillis();
        try {
            return recognizeJPEG(data, width, height, orientation);
        } finally {
            float dt = (System.currentTimeMillis() - t0) / 1000f;
            Log.d("MRZRecognizer", "Total recognition time (sec): " + dt);
        }
    }

    public MRZRecognitionResult recognizeBitmapTimed(Bitmap bitmap, int orientation) {
        long t0 = System.currentTimeMillis();
        try {
            return recognizeBitmap(bitmap, orientation);
        } finally {
            float dt = (System.currentTimeMillis() - t0) / 1000f;
            Log.d("MRZRecognizer", "Total recognition time (sec): " + dt);
        }
    }

    /**
     * The Rect is unpacked into left, top, width and height, where width() is right minus left and
     * height() is bottom minus top; e.g. Rect(10, 20, 110, 70) passes 10, 20, 100, 50.
     */
    public MRZRecognitionResult recognizeInAreaNV21Timed(byte[] data, int width, int height, int orientation, Rect area) {
        long t0 = System.currentTimeMillis();
        try {
            return recognizeInAreaNV21(data, width, height, orientation, area.left, area.top, area.width(), area.height());
        } finally {
            float dt = (System.currentTimeMillis() - t0) / 1000f;
            Log.d("MRZRecognizer", "Total recognition time (sec): " + dt);
        }
    }
}
