/*
 * Checks where ExternalPageStorage puts page files: each page has a folder named by its id under
 * snapping_pages in the app's external files directory, and file names take the export format's
 * extension, or none when export is disabled.
 */
package io.gallero.sdk.persistence;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.sdk.image.filter.ImageFilter;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalPageStorageTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void pageFilesLieInThePageFolderUnderSnappingPagesWithTheFormatExtension() {
        // PNG as the export format is what gives every name below the ".png" extension.
        PageStorage storage = new ExternalPageStorage(application,
                new ImageExportOptions.Builder().withFormat(ImageFormat.PNG).build());
        // The expected root is built here straight from getExternalFilesDir(null) rather than from
        // the storage object, so the path is checked independently.
        File pages = new File(application.getExternalFilesDir(null), "snapping_pages");

        assertEquals(pages, storage.getPagesDirectory());
        assertEquals(new File(pages, "p1/original_image.png"), storage.getOriginalImageFile("p1"));
        assertEquals(new File(pages, "p1/document_image_preview.png"), storage.getDocumentImagePreviewFile("p1"));
        // The NONE filter shows up in the file name as the lower-case suffix "none".
        assertEquals(new File(pages, "p1/filtered_preview_none.png"), storage.getFilteredPreviewFile("p1", ImageFilter.NONE));
    }

    @Test
    public void disabledSettingsLeaveTheNamesWithoutExtensionAndEveryEntryIsAPageId() throws Exception {
        PageStorage storage = new ExternalPageStorage(application,
                new ImageExportOptions.Builder().withEnabled(false).build());
        assertEquals("unfiltered_document_image", storage.getUnfilteredDocumentImageFile("p2").getName());

        // mkdirs returns true only when it created the folder, so this also proves the page folder
        // did not exist before.
        assertEquals(true, storage.getPageDirectory("p2").mkdirs());
        assertEquals(true, new File(storage.getPagesDirectory(), "notes.txt").createNewFile());
        // Every entry of the pages folder counts as a page id, plain files included, which is why
        // notes.txt appears; the sort makes the check independent of listing order.
        List<String> ids = storage.getPageIds();
        Collections.sort(ids);
        assertEquals(Arrays.asList("notes.txt", "p2"), ids);
    }
}
