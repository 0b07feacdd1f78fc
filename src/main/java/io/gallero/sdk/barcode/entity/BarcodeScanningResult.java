/*
 * Keeps one decoded barcode in final fields that the constructor sets once and the getters return
 * unchanged; nothing is checked, so any argument, including the format, may be null.
 */
package io.gallero.sdk.barcode.entity;

/**
 * One decoded barcode: its text, the raw bytes when the format has them (else null), the points
 * the detector found (an entry may be null) and the format.
 */
public final class BarcodeScanningResult {
    private final String text;
    private final byte[] rawBytes;
    private final ResultPoint[] points;
    private final BarcodeFormat barcodeFormat;

    public BarcodeScanningResult(String text, byte[] rawBytes, ResultPoint[] points, BarcodeFormat barcodeFormat) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = points;
        this.barcodeFormat = barcodeFormat;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored array itself, with no copy made, so a caller that writes into it changes
     * what every later reader of this result sees.
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }

    /**
     * Same as getRawBytes: the array passed to the constructor is shared, so replacing an entry is
     * visible through this result.
     */
    public ResultPoint[] getPoints() {
        return points;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }
}
