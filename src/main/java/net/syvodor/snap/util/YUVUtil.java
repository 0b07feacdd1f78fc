/*
 * Rotates NV21 camera frames by quarter turns, moving the luma plane and the interleaved chroma
 * plane separately with the same coordinate mapping.
 */
package net.syvodor.snap.util;

public final class YUVUtil {
    private YUVUtil() {
    }

    /**
     * Turns an NV21 frame (a width x height luma plane, then interleaved V/U samples at half
     * resolution) clockwise by degrees, a multiple of 90. At 90 and 270 the result is height wide
     * and width tall. At 0 the frame itself is returned.
     */
    public static byte[] rotateYUV21Image(int degrees, byte[] data, int width, int height) {
        // Normalizes any integer into 0..359, so -90 becomes 270 and 450 becomes 90.
        int rotation = ((degrees % 360) + 360) % 360;
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("Rotation must be a multiple of 90 degrees: " + degrees);
        }
        if (rotation == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        rotatePlane(rotation, data, 0, width, height, 1, out);
        // Chroma starts after width*height luma bytes and holds half-size rows of two-byte V/U
        // pairs, so each pair moves as one sample.
        rotatePlane(rotation, data, width * height, width / 2, height / 2, 2, out);
        return out;
    }

    /** Rotates one plane of w x h samples of the given byte size starting at offset. */
    private static void rotatePlane(int rotation, byte[] src, int offset, int w, int h, int sampleSize, byte[] dst) {
        // A quarter turn swaps the dimensions, so at 90 and 270 the output row length is the
        // source height.
        int outWidth = rotation == 180 ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int ox;
                int oy;
                if (rotation == 90) {
                    // Clockwise: in a 4x2 plane the sample at x=3, y=0 goes to ox=1, oy=3, which
                    // is index 3*2+1=7.
                    ox = h - 1 - y;
                    oy = x;
                } else if (rotation == 180) {
                    ox = w - 1 - x;
                    oy = h - 1 - y;
                } else {
                    ox = y;
                    oy = w - 1 - x;
                }
                int from = offset + (y * w + x) * sampleSize;
                int to = offset + (oy * outWidth + ox) * sampleSize;
                System.arraycopy(src, from, dst, to, sampleSize);
            }
        }
    }
}
