/*
 * Wraps the Bitmap-to-Selfie conversion in a Callable, so the conversion runs only when call is
 * invoked and on whichever thread invokes it.
 */
package com.valvatia.sip.ui.scoperequest;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.Selfie;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

final class SelfieFromBitmapCallable implements Callable<Selfie> {
    final Bitmap bitmap;

    @Override
    @NotNull
    public Selfie call() {
        return Selfie.Companion.fromBitmap(bitmap);
    }

    SelfieFromBitmapCallable(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
    }
}
