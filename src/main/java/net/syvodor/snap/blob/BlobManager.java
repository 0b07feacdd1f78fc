/*
 * Resolves the OCR model files on top of BlobFactory's paths. The folder getter creates the OCR
 * folder when it is missing, while each cascade getter only checks that its file exists and throws
 * IOException when it does not, without fetching it. Every getter either returns a usable File or
 * throws, never null, so callers must handle IOException.
 */
package net.syvodor.snap.blob;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import net.syvodor.snap.persistence.BlobStoreStrategy;

import java.io.File;
import java.io.IOException;

/**
 * Hands out the local model blobs that the recognizers load. A blob that is not on the device is
 * not available.
 */
public class BlobManager {
    private final BlobStoreStrategy blobStoreStrategy;
    private final DownloadManager downloadManager;
    private final SharedPreferences preferences;
    private final AssetManager assetManager;
    private final BlobFactory blobFactory;

    public BlobManager(BlobStoreStrategy blobStoreStrategy, DownloadManager downloadManager,
                       SharedPreferences preferences, AssetManager assetManager, BlobFactory blobFactory) {
        this.blobStoreStrategy = blobStoreStrategy;
        this.downloadManager = downloadManager;
        this.preferences = preferences;
        this.assetManager = assetManager;
        this.blobFactory = blobFactory;
    }

    /** The OCR blobs folder, made when missing. */
    public File getOCRBlobsDirectory() throws IOException {
        File dir = blobFactory.ocrBlobsDirectory();
        // isDirectory is tested first so an existing folder skips mkdirs, whose false result there
        // would be read as a failure; mkdirs also makes missing parents. If a plain file already
        // sits at that path, both tests fail and the IOException is thrown.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("OCR blobs folder can not be made: " + dir);
        }
        return dir;
    }

    public File getRoutingNumberCascadeFile() throws IOException {
        // Resolves to <blobs dir>/ocr/routing_number_cascade.xml without calling
        // getOCRBlobsDirectory, so the folder is not created here; if the folder is missing, the
        // file is missing too and existing throws.
        return existing(blobFactory.cascadeFile("routing_number_cascade.xml"));
    }

    public File getAccountNumberCascadeFile() throws IOException {
        return existing(blobFactory.cascadeFile("account_number_cascade.xml"));
    }

    /**
     * isFile is false both for a missing path and for a folder with that name, so either case
     * gives the IOException, whose message holds the full path.
     */
    private static File existing(File blob) throws IOException {
        if (!blob.isFile()) {
            throw new IOException("Blob is not on the device: " + blob);
        }
        return blob;
    }
}
