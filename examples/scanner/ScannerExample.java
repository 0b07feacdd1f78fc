/*
 * Drives the scanner SDK inside Robolectric from a plain main, which hands in its two file paths
 * as system properties and exits with the test's result. run initialises the SDK, then uses one
 * DocumentSdk for three jobs. It stores the page bytes and reads back the original and preview
 * files; it converts the barcode picture into a camera-style frame for the detector; and it hands
 * the stored original to the MRZ scanner. The detector and MRZ calls catch RuntimeException, so a
 * refusal prints its message instead of failing the test.
 */
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.barcode.BarcodeDetector;
import app.sdk.DocumentSdk;
import app.sdk.SdkConfigurator;

import io.gallero.sdk.persistence.PageFileManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the document-scanner SDK in its host, Robolectric: initialises it with SdkConfigurator, gets
 * DocumentSdk, stores the given page picture in its page storage and reads the page back, decodes the
 * given barcode picture with the SDK's barcode detector, and asks a licensed scanner (MRZ) to read the
 * page. Without a licence key the detector and the scanner refuse.
 * Arguments: a page picture and a barcode picture (examples/scanner/page.jpg, barcode.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerExample {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the arguments go by system properties.
        System.setProperty("scanner.page", args[0]);
        // Both arguments are required; with fewer than two, main throws before any test runs.
        System.setProperty("scanner.barcode", args[1]);
        Result result = JUnitCore.runClasses(ScannerExample.class);
        // JUnitCore.runClasses prints nothing itself, so failures would otherwise pass silently
        // except for the exit code.
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Decodes the whole image only to read its width and height, giving, for example, "800x600".
     */
    private static String size(Uri image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Initialisation runs before DocumentSdk is created, and both use the same Application.
        new SdkConfigurator().initialize(application);
        DocumentSdk sdk = new DocumentSdk(application);
        System.out.println("Licence valid: " + sdk.isLicenseValid());

        PageFileManager pages = sdk.getPageFileStorage();
        String pageId = pages.createPage(Files.readAllBytes(new File(System.getProperty("scanner.page")).toPath()));
        System.out.println("Stored page " + pageId + " (pages: " + pages.getPageIds() + ")");
        Uri original = pages.getPageFileUri(pageId, PageFileManager.PageFileType.ORIGINAL);
        Uri preview = pages.getPreviewFileUri(pageId, PageFileManager.PageFileType.ORIGINAL);
        System.out.println("  original " + original.getPath() + " " + size(original));
        System.out.println("  preview  " + preview.getPath() + " " + size(preview));

        // The detector reads camera frames (NV21): the picture's grey levels, then neutral colour.
        Bitmap code = BitmapFactory.decodeFile(System.getProperty("scanner.barcode"));
        int w = code.getWidth(), h = code.getHeight();
        // NV21 takes w × h luma bytes followed by half as many chroma bytes: 100 × 60 gives 6000 +
        // 3000 = 9000. Filling with 128 leaves the chroma at neutral, and the loop then overwrites
        // only the luma.
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = code.getPixel(x, y);
                // The grey level is the plain mean of red, green and blue, with alpha ignored:
                // pure red gives (255 + 0 + 0) / 3 = 85.
                frame[y * w + x] = (byte) (((c >> 16 & 255) + (c >> 8 & 255) + (c & 255)) / 3);
            }
        }
        BarcodeDetector detector = sdk.getBarcodeDetector();
        try {
            System.out.println("Barcode: " + detector.decodeWithState(frame, w, h, 0));
        } catch (RuntimeException e) {
            System.out.println("Barcode (" + detector.getClass().getSimpleName() + "): " + e.getMessage());
        }

        try {
            // Reads the stored original back from page storage rather than the input file, so the
            // MRZ scanner gets what the SDK saved.
            Bitmap page = BitmapFactory.decodeFile(original.getPath());
            System.out.println("MRZ: " + sdk.getMrzScanner().recognizeMRZBitmap(page, 0));
        } catch (RuntimeException e) {
            System.out.println("MRZ scanner: " + e.getMessage());
        }
    }
}
