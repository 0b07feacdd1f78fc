/*
 * Contract for cheque recognition over raw preview frames or a Bitmap; each call returns a b_2
 * result, which NullChequeScanner returns as null.
 */
package net.syvodor.snap.cheque;

import android.graphics.Bitmap;

import io.gallero.chequescanner.a.b_2;

public interface ChequeScanner {

    b_2 recognizeFrame(byte[] data, int width, int height, int rotation);

    b_2 recognizeFrameFast(byte[] data, int width, int height, int rotation);

    b_2 recognizeFrameDetailed(byte[] data, int width, int height, int rotation);

    b_2 recognizeBitmap(Bitmap bitmap, int rotation);

}
