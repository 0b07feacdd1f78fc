/*
 * ChequeScanner that performs no recognition: every method returns null whatever its input, so
 * callers such as ChequeFrameProcessor pass null on to result handlers, which must accept it.
 */
package net.syvodor.snap.cheque;

import android.graphics.Bitmap;

import io.gallero.chequescanner.a.b_2;

import javax.inject.Inject;

public class NullChequeScanner implements ChequeScanner {

    @Inject
    public NullChequeScanner() {
    }

    @Override
    public b_2 recognizeFrame(byte[] data, int width, int height, int rotation) {
        return null;
    }

    @Override
    public b_2 recognizeFrameFast(byte[] data, int width, int height, int rotation) {
        return null;
    }

    @Override
    public b_2 recognizeFrameDetailed(byte[] data, int width, int height, int rotation) {
        return null;
    }

    @Override
    public b_2 recognizeBitmap(Bitmap bitmap, int rotation) {
        return null;
    }
}
