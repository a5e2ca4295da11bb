/*
 * Checks that the splash activity always finishes itself and forwards to one of three screens
 * chosen by two stored boolean preferences.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Starts the splash from the package's launcher intent, asserts that it finished, and returns
     * the one activity it started.
     */
    private Intent launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(Splash_Activity_Sketch.class, main).setup().get();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void opensTheScreenThatTheStoredFlagsCallFor() {
        // With no flags stored the disclaimer comes first, storing inst moves on to the permission
        // screen, and also storing per goes straight to the home screen. Preferences persist
        // across the three launches, so these steps depend on their order.
        assertEquals(Disclaim_act.class.getName(), launch().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("inst", true).commit();
        assertEquals(Permission_act.class.getName(), launch().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("per", true).commit();
        assertEquals(AfterSplash_Activity_Sketch.class.getName(), launch().getComponent().getClassName());
    }
}
