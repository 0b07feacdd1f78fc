/*
 * Produces a page's optimized bitmap. When the cached OPTIMIZED image file decodes, it is reused;
 * otherwise the bitmap is regenerated from the ORIGINAL image with the contour detector and cached
 * as JPEG. process then writes a rotated preview scaled to the screen's smaller dimension and
 * passes the bitmap through any chained processors in order.
 */
package net.syvodor.snap.process.compose;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.util.bitmap.BitmapUtils;

@Instrumented
public class OptimizedPageBitmapProcessor implements PageBitmapProcessor {

  private final ContourDetector detector;
  private final PageStoreStrategy pageStore;
  private final Resources resources;
  /**
   * Chained processors run after the optimized bitmap is built. The varargs constructor gives an
   * empty array when none are passed, and process also tolerates null.
   */
  private PageBitmapProcessor[] processors;

  public OptimizedPageBitmapProcessor(ContourDetector detector, PageStoreStrategy pageStore, Resources resources, PageBitmapProcessor... processors) {
    this.detector = detector;
    this.pageStore = pageStore;
    this.resources = resources;
    this.processors = processors;
  }

  private void writePreview(Page page, Bitmap bitmap) throws IOException {
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int smallestDimension = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    int degrees = page.getRotationType().getDegrees();
    rotateScaleAndSave(degrees, smallestDimension, bitmap, pageStore.getImageFile(page.getId(), Page.ImageType.OPTIMIZED_PREVIEW));
  }

  @Override
  public Bitmap process(Page page, Bitmap inputBitmap) throws IOException {
    Bitmap bitmap = loadOptimizedBitmap(page);

    // An invalid bitmap aborts with IOException before any preview is written or any processor
    // runs.
    if (BitmapUtils.isBitmapValid(bitmap)) {
      writePreview(page, bitmap);

      Bitmap res = bitmap;
      if (processors != null) {
        for (PageBitmapProcessor processor : processors) {
          // Each processor receives the previous one's output, so the order in the array is the
          // order of application.
          res = processor.process(page, res);
        }
      }
      return res;
    } else {
      throw new IOException("Optimized bitmap can not be created");
    }
  }

  private Bitmap loadOptimizedBitmap(Page page) throws IOException {
    Bitmap bitmap;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Requests a mutable bitmap, so later processors can modify the decoded pixels in place.
    options.inMutable = true;
    File imageFile = pageStore.getImageFile(page.getId(), Page.ImageType.OPTIMIZED);
    String imagePath = imageFile.getPath();
    if (imageFile.exists()) {
      bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options);
    } else {
      bitmap = null;
    }

    // Covers both a missing file and one that failed to decode; deleting it first removes an
    // undecodable cache file before it is rewritten.
    if (bitmap == null) {
      imageFile.delete();

      String originalImagePath = pageStore.getImageFile(page.getId(), Page.ImageType.ORIGINAL).getPath();
      // The detector reads the original image by path, using the page's polygon and optimization
      // code. The result is written back to the OPTIMIZED path at JPEG quality 90, so the next
      // call can decode it directly.
      bitmap = detector.processImageF(originalImagePath,
          page.getPolygon(),
          page.getOptimizationType().getCode());

      FileOutputStream out = new FileOutputStream(imagePath);
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      } finally {
        IOUtils.closeQuietly(out);
      }
    }

    return bitmap;
  }

  private void rotateScaleAndSave(int rotation, int scaledWidth, Bitmap bitmap, File file) throws FileNotFoundException {
    // Fits the longest side to scaledWidth. For example, a 2480x3508 bitmap on a 1080x1920 screen
    // gives a scale of 1080/3508 ≈ 0.308, so the preview is about 763x1080 before rotation.
    float scale = ((float) scaledWidth) / Math.max(bitmap.getWidth(), bitmap.getHeight());
    Matrix matrix = new Matrix();
    // Rotation pivots on the bitmap centre (integer halves) and is applied before scaling.
    // createBitmap then sizes the output to the transformed bounds, with filtering on.
    matrix.preRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    matrix.postScale(scale, scale);

    Bitmap previewPageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    FileOutputStream out = new FileOutputStream(file);
    try {
      previewPageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } finally {
      IOUtils.closeQuietly(out);
    }
  }
}
