/*
 * Maps a page id to files under one base directory, which subclasses supply through
 * getExternalFilesDir. Each page gets its own folder named by its id, holding one file per image
 * type. When the export options are enabled, each file name gains the chosen format's extension.
 * Page ids are read back by listing the base directory.
 */
package io.gallero.sdk.persistence;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.sdk.image.filter.ImageFilter;
import kotlin.collections.ArraysKt;
import org.apache.commons.io.FileUtils;

public abstract class BasePageStorage implements PageStorage {
    private final Application application;
    private final ImageExportOptions settings;

    public BasePageStorage(Application application, ImageExportOptions imageExportOptions) {
        super();
        this.application = application;
        this.settings = imageExportOptions;
    }

    /**
     * This is resolved again on every call, so each path method asks the subclass for the
     * directory anew.
     */
    private final File getBaseDirectory() {
        return this.getExternalFilesDir(this.application);
    }

    private final String appendFormatExtension(String fileName) {
        // Example: a type file name "doc" with JPG selected and the options enabled gives
        // "doc.jpg"; with the options disabled it stays "doc".
        String result = this.settings.isEnabled() ? fileName + this.settings.getFormat().getFormatExtension() : fileName;
        return result;
    }

    @Override
    public File getOriginalImagePreviewFile(String pageId) {
        // Builds base/pageId/name, so every image of a page sits in the folder that
        // getPageDirectory returns.
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.ORIGINAL_IMAGE_PREVIEW.getFileName())});
        return file;
    }

    @Override
    public File getDocumentImageFile(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.DOCUMENT_IMAGE.getFileName())});
        return file;
    }

    @Override
    public File getPageDirectory(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId});
        return file;
    }

    @Override
    public File getUnfilteredDocumentImageFile(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE.getFileName())});
        return file;
    }

    @Override
    public File getOriginalImageFile(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.ORIGINAL_IMAGE.getFileName())});
        return file;
    }

    @Override
    public File getUnfilteredDocumentImagePreviewFile(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.getFileName())});
        return file;
    }

    @Override
    public File getDocumentImagePreviewFile(String pageId) {
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.DOCUMENT_IMAGE_PREVIEW.getFileName())});
        return file;
    }

    @Override
    public File getFilteredPreviewFile(String pageId, ImageFilter imageFilter) {
        // The filter name is joined to the type name before the extension is added, giving one
        // preview file per filter, e.g. "prev" + "gray" + ".png".
        File file = FileUtils.getFile(this.getBaseDirectory(), new String[]{pageId, this.appendFormatExtension(PageStorage.ImageType.FILTERED_PREVIEW.getFileName() + imageFilter.getFilterName())});
        return file;
    }

    @Override
    public List<String> getPageIds() {
        // File.list returns null when the path is not a directory or cannot be read, and that case
        // yields an empty list. Every entry is taken as an id, plain files included.
        String[] stringArray = this.getBaseDirectory().list();
        return stringArray == null ? new ArrayList<String>() : ArraysKt.toMutableList(stringArray);
    }

    /**
     * Subclasses decide the base directory, and BasePageStorage calls this for every path it
     * builds.
     */
    public abstract File getExternalFilesDir(Application application);
}
