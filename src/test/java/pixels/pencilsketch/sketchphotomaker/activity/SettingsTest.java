/*
 * Tests the settings screen, built fresh for each test: its version label, the share and back
 * actions, the store links opened by rate, and the single privacy screen it opens.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.*;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import pixels.pencilsketch.sketchphotomaker.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Store listing path without a scheme; the share test prefixes https and the rate test http.
     */
    static String STORE = "play.google.com/store/apps/details?id=pixels.pencilsketch.sketchphotomaker";
    AppSetting_act a = Robolectric.buildActivity(AppSetting_act.class).setup().get();
    ShadowActivity s = shadowOf(a);

    @Test
    public void versionShareBack() {
        assertEquals("1.0", a.tvVersion.getText());
        a.llShare.performClick();
        Intent i = s.getNextStartedActivity();
        assertEquals(ACTION_SEND + "text/plainPencil Sketch\nInstall Now : https://" + STORE, i.getAction() + i.getType() + i.getStringExtra(EXTRA_TEXT));
        a.imgBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rate() {
        // The monitor makes any intent with flags set fail with ActivityNotFoundException. The
        // loop then expects exactly two recorded view intents to the http store URL, the first
        // with no flags and the second with NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent i) {
                if (i.getFlags() > 0) throw new ActivityNotFoundException();
                return null;
            }
        });
        a.llRate.performClick();
        for (int f : new int[]{0, FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT}) {
            Intent i = s.getNextStartedActivity();
            assertEquals(ACTION_VIEW + "http://" + STORE + f, i.getAction() + i.getData() + i.getFlags());
        }
    }

    @Test
    public void privacyOncePerWindow() {
        // Advancing the clock two seconds gets past the click guard's window, so the first click
        // counts; the second, immediate click falls inside it and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.llPrivacy.performClick();
        a.llPrivacy.performClick();
        Intent i = s.getNextStartedActivity();
        assertNull(s.getNextStartedActivity());
        // The privacy screen is built from the captured intent and must show the privacy_policy
        // string.
        TextView t = Robolectric.buildActivity(ActivityPrivacyPolicy.class, i).setup().get().findViewById(R.id.tvPolicy);
        assertEquals(a.getText(R.string.privacy_policy), t.getText());
    }
}
