/*
 * A pair of float coordinates with no checks and no equals or hashCode, so two points at the same
 * place are unequal under equals.
 */
package io.gallero.sdk.barcode.entity;

/**
 * A point of a detected barcode, in the coordinates of the decoded frame.
 */
public final class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
