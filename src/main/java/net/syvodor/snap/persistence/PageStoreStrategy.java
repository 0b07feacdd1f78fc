/*
 * Resolves page folders under the external pages folder and image files inside them. A page's
 * folder is created whenever one of its paths is asked for.
 */
package net.syvodor.snap.persistence;

import android.app.Application;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.util.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Where pages keep their images: one folder per page id in the external files folder
 * "snapping_pages", the same folder that the page storage writes, so both see the same pages.
 */
public class PageStoreStrategy {
    private final Application application;

    @Inject
    public PageStoreStrategy(Application application) {
        this.application = application;
    }

    public File getPagesDir() throws IOException {
        return FileUtils.getExternalFilesDirOrShowError(application, "snapping_pages");
    }

    public File getPageDir(String pageId) throws IOException {
        File dir = new File(getPagesDir(), pageId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create page folder " + dir);
        }
        return dir;
    }

    public File getImageFile(String pageId, Page.ImageType imageType) throws IOException {
        // Each image type has its own file in the page folder; the ".jpg" suffix is added here,
        // not by the type.
        return new File(getPageDir(pageId), imageType.getFileName() + ".jpg");
    }
}
