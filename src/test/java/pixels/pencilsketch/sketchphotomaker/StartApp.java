/*
 * Drives a cold start under Robolectric. The launcher intent resolves to an activity that is built
 * and made visible, then whichever activity that launcher started is built the same way. Its decor
 * view is drawn into a bitmap only after both steps, because views have no size until they are
 * laid out.
 */
package pixels.pencilsketch.sketchphotomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app as a fresh install would, follows the screen that
 * the launcher opens, prints its class name and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static Activity start(Intent intent) throws Exception {
        // Loads the component's class by name: an intent with no component throws
        // NullPointerException, and a class that is not an Activity throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // If the launcher started nothing during setup, the intent is null and start throws
        // NullPointerException.
        Activity screen = start(shadowOf(launcher).getNextStartedActivity());
        System.out.println("Started screen: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        // The configured qualifiers fix the screen at 360x640 dp at xhdpi, which is 720x1280
        // pixels, so the decor has this size once visible() has attached it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
