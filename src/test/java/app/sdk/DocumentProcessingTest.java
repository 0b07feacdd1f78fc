/*
 * Drives the document pipeline end to end. Two stored pictures become a snapping draft, and the
 * default extractor combines them into one PDF whose name, size and structure are checked. After
 * switching to the multiple-documents JPEG extractor, each page becomes a JPEG document of its
 * own.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.BitmapFactory;

import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorageProcessor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.entity.SnappingDraft;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor;
import net.syvodor.snap.process.util.DocumentDraft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentProcessingTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Stores two pictures in the page storage and names them as the snapped pages of "Scan". */
    private static SnappingDraft storedPages(DocumentSdk sdk) {
        PageFileManager storage = sdk.getPageFileStorage();
        List<Page> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String id = storage.createPage(SdkTestSupport.documentPicture(400, 600), PageStorageProcessor.Configuration.Companion.createDefault());
            // The polygon sits a quarter in from every edge, matching the white rectangle that
            // SdkTestSupport.documentPicture draws.
            pages.add(new Page(id, java.util.Arrays.asList(new android.graphics.PointF(0.25f, 0.25f),
                    new android.graphics.PointF(0.75f, 0.25f), new android.graphics.PointF(0.75f, 0.75f),
                    new android.graphics.PointF(0.25f, 0.75f))));
        }
        return new SnappingDraft("Scan", pages);
    }

    private static File documentFile(Application application, Document document) {
        // Builds the path where the test expects the document: the files directory, then
        // documents/<id>/<name>.
        return new File(application.getFilesDir(), "documents/" + document.getId() + "/" + document.getName());
    }

    @Test
    public void storedPagesBecomeOnePdfOrOneJpegAPage() throws Exception {
        DocumentSdk sdk = SdkTestSupport.start(application);
        SnappingDraft draft = storedPages(sdk);

        DocumentDraft[] combined = sdk.getDocumentDraftExtractor().extract(draft);
        assertEquals(1, combined.length);
        assertEquals(2, combined[0].getPages().length);
        DocumentProcessor processor = sdk.getDocumentProcessor();
        Document pdf = processor.processDocument(combined[0]);
        assertEquals("Scan.pdf", pdf.getName());
        File pdfFile = documentFile(application, pdf);
        // The stored size must equal the bytes actually on disk, as the composer sets it after
        // writing.
        assertEquals(pdfFile.length(), pdf.getSize());
        // ISO-8859-1 maps each byte to one char, so binary PDF content survives the string checks.
        String pdfText = new String(Files.readAllBytes(pdfFile.toPath()), StandardCharsets.ISO_8859_1);
        // /Count 2 is the page tree's page count, one page per stored picture.
        assertTrue(pdfText.startsWith("%PDF-1.4") && pdfText.contains("/Count 2") && pdfText.endsWith("%%EOF\n"));
        // Each page's optimized image is the original cropped to the page's polygon.
        File optimized = new File(application.getExternalFilesDir("snapping_pages"),
                combined[0].getPages()[0].getId() + "/document_image.jpg");
        // The 400-wide picture cropped from x = 0.25 to 0.75 leaves 400 * 0.5 = 200 pixels.
        assertEquals(200, BitmapFactory.decodeFile(optimized.getPath()).getWidth());

        // A second document of the same name is made unique.
        assertEquals("Scan (1).pdf", sdk.getDocumentDraftExtractor().extract(draft)[0].getDocument().getName());

        // The configurator call takes effect on the already started sdk, as the next extraction
        // shows.
        new SdkConfigurator().withDocumentDraftExtractor(MultipleDocumentsDraftExtractor.forJpeg());
        DocumentDraft[] single = sdk.getDocumentDraftExtractor().extract(draft);
        // One draft per page, so two pages give two drafts.
        assertEquals(2, single.length);
        Document jpeg = sdk.getDocumentProcessor().processDocument(single[1]);
        assertEquals("Scan.jpg", jpeg.getName());
        // The JPEG document has the same 200-pixel width as the optimized image it is copied from.
        assertEquals(200, BitmapFactory.decodeFile(documentFile(application, jpeg).getPath()).getWidth());
    }
}
