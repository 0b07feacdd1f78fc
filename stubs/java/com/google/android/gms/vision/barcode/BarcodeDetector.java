// Stand-in for Play services vision's com.google.android.gms.vision.barcode.BarcodeDetector (Play
// services vision is not served by the registry). It hands the decoding on to ZXing: the frame's NV21
// luminance is read with a MultiFormatReader limited to the chosen formats (all, when none is chosen).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector {
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final int formats;
    private MultiFormatReader reader;

    private BarcodeDetector(int formats) {
        this.formats = formats;
        this.reader = newReader();
    }

    private MultiFormatReader newReader() {
        List<BarcodeFormat> possible = new ArrayList<>();
        for (int i = 0; i < ZXING.length; i++) {
            if ((formats & (1 << i)) != 0) {
                possible.add(ZXING[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!possible.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader r = new MultiFormatReader();
        r.setHints(hints);
        return r;
    }

    /**
     * Always true in this stub; Play services' detector returns false until its native detection
     * code is downloaded.
     */
    public boolean isOperational() {
        return true;
    }

    /** Frees the reader; the next detect starts a fresh one. */
    public void release() {
        reader = null;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        if (reader == null) {
            reader = newReader();
        }
        SparseArray<Barcode> found = new SparseArray<>();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frame.getWidth(),
                frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
        try {
            // Decodes at most one barcode per frame, put under key 0, where Play services'
            // detector can return several.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            int index = java.util.Arrays.asList(ZXING).indexOf(result.getBarcodeFormat());
            barcode.format = index < 0 ? 0 : 1 << index;
            // ZXing's result points are finder or end points, not the four corners Play services
            // gives, so cornerPoints and boundingBox span only those.
            ResultPoint[] points = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
            barcode.cornerPoints = new Point[points.length];
            Rect box = null;
            for (int i = 0; i < points.length; i++) {
                int x = Math.round(points[i].getX());
                int y = Math.round(points[i].getY());
                barcode.cornerPoints[i] = new Point(x, y);
                if (box == null) {
                    box = new Rect(x, y, x, y);
                } else {
                    box.union(x, y);
                }
            }
            barcode.boundingBox = box == null ? new Rect() : box;
            found.put(0, barcode);
        } catch (NotFoundException e) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        return found;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
