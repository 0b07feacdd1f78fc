/*
 * Gives each test a freshly started SDK: it clears the static component by reflection and resets
 * the AppModule overrides, then initializes with logging off. It also renders JPEG test pictures.
 */
package app.sdk;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import net.syvodor.snap.di.AppModule;

/** Starts the scanner SDK as an app would, on a fresh component, and makes picture bytes. */
final class SdkTestSupport {
    private SdkTestSupport() {
    }

    static DocumentSdk start(Application application) throws Exception {
        // The component is kept in a static for the life of the process; each test gets its own.
        Field component = DocumentSdk.class.getDeclaredField("sdkComponent");
        component.setAccessible(true);
        component.set(null, null);
        // Resets the static draft-extractor and cleanup-provider overrides that a previous test
        // may have left.
        AppModule.draftExtractor = null;
        AppModule.unreferencedSourcesProvider = null;
        new SdkConfigurator().withLogging(false).initialize(application);
        return new DocumentSdk(application);
    }

    /** A light grey picture of the given size with a white document in its middle half, as JPEG. */
    static byte[] documentPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.WHITE);
        // The white rectangle spans the middle half on each axis: for 400 x 600 it covers x
        // 100..300 and y 150..450, a 200 x 300 document.
        canvas.drawRect(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 90, the byte form the page storage calls take.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
