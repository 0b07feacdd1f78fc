/*
 * Exercises page storage through the SDK. It covers creating pages with and without a processing
 * configuration, replacing an original image, saving and deleting filtered previews, and pruning
 * pages by id. It also checks that the cleaner deletes the pages an UnreferencedSourcesProvider
 * names, including those the default provider picks.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import app.sdk.image.filter.ImageFilter;

import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageFileManager.PageFileType;
import io.gallero.sdk.persistence.PageStorageProcessor;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import net.syvodor.snap.di.AppModule;
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageStorageTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Compares only the longer side, so the checks do not depend on orientation.
     */
    private static int longerSide(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        return Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    @Test
    public void pagesAreCreatedReplacedPreviewedAndDeleted() throws Exception {
        DocumentSdk sdk = SdkTestSupport.start(application);
        PageFileManager pages = sdk.getPageFileStorage();

        String plain = pages.createPage(SdkTestSupport.documentPicture(1200, 800));
        File original = new File(pages.getPageFileUri(plain, PageFileType.ORIGINAL).getPath());
        assertEquals(1200, longerSide(original));
        // The preview of a 1200 x 800 original is expected at 600 on its longer side.
        assertEquals(600, longerSide(new File(pages.getPreviewFileUri(plain, PageFileType.ORIGINAL).getPath())));
        // Without a configuration, no document image is written for the page.
        assertFalse(new File(pages.getPageFileUri(plain, PageFileType.DOCUMENT).getPath()).exists());

        String cropped = pages.createPage(SdkTestSupport.documentPicture(800, 1200),
                new PageStorageProcessor.Configuration(true, true, 0.5f, 90));
        Bitmap document = BitmapFactory.decodeFile(pages.getPageFileUri(cropped, PageFileType.DOCUMENT).getPath());
        // The 800 x 1200 picture has a 400 x 600 white document; this only checks that the stored
        // document image is smaller than 600 x 400.
        assertTrue(document.getWidth() < 600 && document.getHeight() < 400);

        byte[] before = Files.readAllBytes(original.toPath());
        // Overwrites the original file in place, so the same File object now reads the new image.
        pages.replacePageImage(SdkTestSupport.documentPicture(400, 300), plain, PageFileType.ORIGINAL);
        // A 400 x 300 JPEG replaces the 1200 x 800 one, so the file length changes.
        assertNotEquals(before.length, original.length());
        assertEquals(400, longerSide(original));

        Bitmap filtered = pages.saveFilteredImage(SdkTestSupport.documentPicture(1000, 500), plain, ImageFilter.NONE);
        // A 1000 x 500 picture comes back 600 wide: as with the 1200-wide preview above, the
        // longer side ends at 600 rather than being halved.
        assertEquals(600, filtered.getWidth());
        File filteredFile = new File(pages.getFilteredPreviewUri(plain, ImageFilter.NONE).getPath());
        assertTrue(filteredFile.exists());
        pages.deletePreviews(plain);
        assertFalse(filteredFile.exists());

        assertEquals(2, pages.getPageIds().size());
        // Deletes every stored page whose id is not in the list, here the plain page.
        pages.deleteUnlistedPages(Collections.singletonList(cropped));
        assertEquals(Collections.singletonList(cropped), pages.getPageIds());
        assertTrue(pages.hasPageDirectory(cropped));
        assertEquals(Collections.emptyList(), pages.getPageIds());
    }

    @Test
    public void theCleanerDeletesThePagesThatTheProviderNames() throws Exception {
        DocumentSdk sdk = SdkTestSupport.start(application);
        PageFileManager pages = sdk.getPageFileStorage();
        String kept = pages.createPage(SdkTestSupport.documentPicture(200, 100));
        String dropped = pages.createPage(SdkTestSupport.documentPicture(200, 100));

        new SdkConfigurator().withUnreferencedSourcesProvider(new UnreferencedSourcesProvider() {
            @Override
            public Collection<Pair<String, String>> getUnreferencedDocuments() {
                return Collections.emptyList();
            }

            @Override
            public Collection<String> getUnreferencedPages() {
                // The unknown id is not counted, so the cleaner reports 1 deleted page.
                return Arrays.asList(dropped, "no-such-page");
            }
        });
        assertEquals(1, sdk.getCleaner().cleanUp());
        assertEquals(Collections.singletonList(kept), pages.getPageIds());

        // The default provider counts every stored page as unreferenced.
        AppModule.unreferencedSourcesProvider = null;
        // With the override cleared the default provider applies; only kept remains, so one page
        // is deleted and storage ends empty.
        assertEquals(1, sdk.getCleaner().cleanUp());
        assertEquals(Collections.emptyList(), pages.getPageIds());
    }
}
