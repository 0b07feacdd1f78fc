package io.gallero.sdk.persistence;

import android.app.Application;

import java.io.File;

import javax.inject.Inject;

import net.syvodor.snap.util.FileUtils;

/**
 * Places page files in a folder named "snapping_pages", obtained through
 * FileUtils.getExternalFilesDirOrShowError, and reuses BasePageStorage for all path building.
 */
public final class ExternalPageStorage extends BasePageStorage {
    private final String imagesFolderName;
    private final Application application2;
    private final ImageExportOptions settings2;

    @Inject
    public ExternalPageStorage(Application application, ImageExportOptions pageStorageSettings) {
        super(application, pageStorageSettings);
        this.application2 = application;
        this.settings2 = pageStorageSettings;
        this.imagesFolderName = "snapping_pages";
    }

    @Override
    public File getPagesDirectory() {
        return this.getExternalFilesDir(this.application2);
    }

    /**
     * Returns the application given to the constructor. The base class's private getBaseDirectory
     * is not overridden by this method and still returns a File.
     */
    public final Application getBaseDirectory() {
        return this.application2;
    }

    public final ImageExportOptions getPageStorageSettings() {
        return this.settings2;
    }

    @Override
    public File getExternalFilesDir(Application application) {
        try {
            // Any Throwable thrown here is rethrown unchanged, checked ones included, even though
            // the method declares none.
            File file = FileUtils.getExternalFilesDirOrShowError(application, this.imagesFolderName);
            return file;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Passes checked exceptions on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and not checked at run time, so the original throwable leaves as it
        // is. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
