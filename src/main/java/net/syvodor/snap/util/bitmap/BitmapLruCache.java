/*
 * Caches bitmaps under a byte budget: for example, a memory class of 256 MB gives 256*1024*1024/8
 * = 33554432 bytes.
 */
package net.syvodor.snap.util.bitmap;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Recently used page bitmaps, keyed by page id, sized to an eighth of the app's memory class.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(ActivityManager activityManager) {
        super(activityManager.getMemoryClass() * 1024 * 1024 / 8);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counted in bytes to match the byte budget passed to super.
        return value.getByteCount();
    }
}
