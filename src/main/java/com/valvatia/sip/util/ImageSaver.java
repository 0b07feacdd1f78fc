/*
 * Decodes an image file, rotates it if asked, and writes it back out as a JPEG, returning the new
 * file's absolute path. saveImageAsync wraps the work in an Observable built from a callable, so
 * nothing runs until it is subscribed, on whatever scheduler the caller picks. An IOException
 * while writing is logged and yields null.
 */
package com.valvatia.sip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Singleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import timber.log.Timber;

@Singleton
@Instrumented
public class ImageSaver {

    private static String tempFilePrefix = "scan_result";

    public static rx.Observable<String> saveImageAsync(final Context context, final String path, final int rotationAngle, final boolean tempFile, final String filename) {
        return rx.Observable.fromCallable((Callable<String>) () -> saveImageToFile(context, path, rotationAngle, tempFile, filename));
    }

    private static String saveImageToFile(final Context context, final String path, final int rotationAngle, final boolean tempFile, final String filename) {

        Bitmap myConvertedBitmap = BitmapFactoryInstrumentation.decodeFile(path);

        // Rotation builds a new bitmap with filtering on. An angle of 0 skips this and keeps the
        // decoded bitmap.
        if (rotationAngle != 0) {
            Matrix mtx = new Matrix();
            mtx.setRotate(rotationAngle);
            // Rotating Bitmap
            myConvertedBitmap = Bitmap.createBitmap(myConvertedBitmap, 0, 0, myConvertedBitmap.getWidth(), myConvertedBitmap.getHeight(), mtx, true);
        }

        try {
            File tempImageFile;

            // A temp file gets a unique name built from the prefix in the default temp directory.
            // Otherwise the file is named filename plus ".jpg" in the app's private files
            // directory, and it replaces any earlier file of that name.
            if (tempFile) {
                tempImageFile = File.createTempFile(tempFilePrefix, ".jpg");
            } else {
                tempImageFile = new File(context.getFilesDir(), filename + ".jpg");
            }

            FileOutputStream stream = new FileOutputStream(tempImageFile);


            // Temp files are written at JPEG quality 100, saved files at 90.
            if (tempFile) {
                myConvertedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } else {
                myConvertedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            stream.flush();
            stream.close();

            if (!tempFile)
                Timber.d("File length %d", tempImageFile.length());

            return tempImageFile.getAbsolutePath();
        } catch (IOException ignored) {
            Timber.e(ignored);
        }

        return null;
    }
}
