/*
 * Called from each test's setup before any screen is built; it only sets static state, and later
 * tests depend on it running first.
 */
package pixels.pencilsketch.sketchphotomaker;

import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowEnvironment;

import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

/**
 * Test setup for what Robolectric keeps across tests or lays out unlike a device.
 */
public final class TestApp {
    /**
     * Points the screens' static globals at this test's application, empties FileProvider's static
     * cache of an earlier test's folders, and puts the public Pictures folder, and so creationsDir,
     * under external storage as on a device.
     */
    public static void reset() throws Exception {
        BaseActivity.globals = GlobalClass.instance;
        // getDeclaredField throws NoSuchFieldException if the library has no field by this name,
        // failing every test that calls reset.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Order matters: creationsDir, on the next line, is computed from the public directory set
        // here.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        GlobalClass.creationsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PencilSketch");
    }
}
