/*
 * Checks whether a bitmap can still be drawn before it is used.
 */
package net.syvodor.snap.util.bitmap;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A bitmap that can be drawn: present, not recycled, with pixels. */
    public static boolean isBitmapValid(Bitmap bitmap) {
        // Short-circuits, so isRecycled and the size getters are never called on null.
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }
}
