/*
 * Runs one JUnit test under Robolectric from a plain main, which turns the test's success into the
 * exit code. start keeps a local backend server open for the whole run and publishes its URL
 * before any activity exists. It then launches LauncherActivity with a launcher intent, picks up
 * the activity that one started, builds that too, and renders its window to a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.BackendServer;

/**
 * Starts the app in its host, Robolectric: the app's own Application, then LauncherActivity as the
 * launcher would, then the screen it opens; prints that screen's name and writes its screenshot to
 * target/start-screen.png. The backend is the local stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SipApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        try (BackendServer server = BackendServer.start()) {
            // Set before any activity is built, so anything that reads it during startup gets this
            // server's URL.
            System.setProperty("sip.backend.url", server.url());
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Robolectric.buildActivity(LauncherActivity.class, launch).setup();
            // Robolectric only records an activity start, so this returns the intent
            // LauncherActivity sent, and the next lines build that activity by hand.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> screenClass =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
            System.out.println("LauncherActivity opened " + screenClass.getSimpleName());

            View root = screen.getWindow().getDecorView();
            // setup has laid the window out, so the decor view's size is the screen size.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/start-screen.png");
            // Creates the target folder if it is missing, so the stream below can open the file.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }
}
