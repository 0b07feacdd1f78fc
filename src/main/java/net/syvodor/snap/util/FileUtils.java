/*
 * Resolves application storage folders, creating them when needed and turning unavailable external
 * storage into a logged IOException.
 */
package net.syvodor.snap.util;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The folder of that name in the application's external files directory, created when
     * missing. When external storage is not available, the error is logged and thrown.
     */
    public static File getExternalFilesDirOrShowError(Application application, String folderName) throws IOException {
        File dir = application.getExternalFilesDir(folderName);
        // getExternalFilesDir gives null when external storage is unavailable; mkdirs is tried
        // only when the path is not already a directory, so an existing plain file of that name
        // also ends in the error.
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            String message = "External storage is not available for " + folderName;
            Log.e("GalleroSDK", message);
            throw new IOException(message);
        }
        return dir;
    }
}
