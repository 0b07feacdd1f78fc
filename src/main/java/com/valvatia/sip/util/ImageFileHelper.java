/*
 * Writes images to disk as JPEG at quality 100 and gives back the absolute path through an RxJava
 * 1 Observable. Input can be Base64 text or a Bitmap, and output goes to the app files directory
 * or to a temp file. Each Observable uses fromCallable, so no work happens until subscription, on
 * whatever scheduler the caller picks. getMimeType and getFilePath are synchronous helpers for
 * looking files up.
 */
package com.valvatia.sip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.valvatia.sip.di.scope.ForApplication;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Singleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

import timber.log.Timber;

@Singleton
@Instrumented
public class ImageFileHelper {

    private final Context context;

    /**
     * Takes the extension from the file's URI and maps it to a MIME type through MimeTypeMap; for
     * example, "photo.jpg" gives "jpg" and then "image/jpeg". A null file, a missing extension, or
     * an unknown extension returns null.
     */
    public static String getMimeType(File file) {
        String extension = null;
        if (file == null) {
            return null;
        } else {
            String type = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toString());
            if (type == null) {
                return null;
            }
            extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
            if (extension == null) {
                return null;
            }
            return extension;
        }
    }

    public static Observable<String> saveBase64ImageToFile(Context context, String base64Image, String fileName) {
        // The callable catches nothing, so a bad Base64 string, a byte array that does not decode
        // to an image (decodeByteArray returns null), or an IOException reaches the subscriber
        // through onError.
        return Observable.fromCallable((Callable<String>) () -> {
            byte[] decodedString = Base64.decode(base64Image, Base64.NO_WRAP);
            Bitmap decodedByte = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);
            // Appends ".jpg" to fileName and overwrites any existing file with that name.
            File documentFile = new File(context.getFilesDir(), fileName + ".jpg");
            FileOutputStream out = new FileOutputStream(documentFile);
            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return documentFile.getAbsolutePath();
        });
    }

    @Inject
    public ImageFileHelper(@ForApplication Context context) {
        this.context = context;
    }

    /**
     * A null input yields a callable that returns null and creates no file. An IOException is
     * passed to Timber.e, and the callable returns null.
     */
    public Observable<String> saveBase64ImageToTempFile(String base64Image) {
        // A null input yields a callable that returns null. In RxJava 1, fromCallable passes that
        // null to onNext.
        if (base64Image == null) {
            return Observable.fromCallable((Callable<String>) () -> null);
        } else {
            return Observable.fromCallable((Callable<String>) () -> {
                try {
                    // The temp file is created before decoding, so if decoding or compressing
                    // fails it stays behind empty. Only an IOException is caught here, and other
                    // exceptions reach onError.
                    File documentFile = File.createTempFile("base64Image_", ".jpg");
                    byte[] decodedString = Base64.decode(base64Image, Base64.NO_WRAP);
                    Bitmap decodedByte = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);
                    FileOutputStream out = new FileOutputStream(documentFile);
                    decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    return documentFile.getAbsolutePath();
                } catch (IOException e) {
                    Timber.e(e);
                    return null;
                }

            });
        }
    }

    /**
     * Looks only in the app files directory and uses fileName exactly as given, with no ".jpg"
     * added, unlike the save methods. Returns null if the file does not exist.
     */
    public String getFilePath(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        String path = null;
        if (file.exists()) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * Same naming and JPEG quality 100 as saveBase64ImageToTempFile. An IOException is passed to
     * Timber.e and yields null.
     */
    public static Observable<String> saveBitmapToTempFile(Bitmap image) {
        return Observable.fromCallable((Callable<String>) () -> {
            try {
                File documentFile = File.createTempFile("base64Image_", ".jpg");
                FileOutputStream out = new FileOutputStream(documentFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                return documentFile.getAbsolutePath();
            } catch (IOException e) {
                Timber.e(e);
                return null;
            }

        });
    }

    /**
     * Writes to the app files directory as fileName + ".jpg", overwriting any file of that name.
     * An IOException is passed to Timber.e and yields null.
     */
    public static Observable<String> saveBitmapToFile(Context context, String fileName, Bitmap image) {
        return Observable.fromCallable((Callable<String>) () -> {
            try {
                File documentFile = new File(context.getFilesDir(), fileName + ".jpg");
                FileOutputStream out = new FileOutputStream(documentFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                return documentFile.getAbsolutePath();
            } catch (IOException e) {
                Timber.e(e);
                return null;
            }

        });
    }
}
