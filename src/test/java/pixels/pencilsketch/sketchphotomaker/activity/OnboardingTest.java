/*
 * Exercises the disclaimer and permission screens that run before the home screen; each finishes
 * itself and stores a preference flag, inst or per, once passed. tap builds a screen, checks a
 * button's label and clicks it; opened checks the next screen, that the current one is finishing
 * and that its flag was stored. askCamera sets up the case where only the camera permission is
 * missing and answers that request with a chosen result and rationale setting.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import pixels.pencilsketch.sketchphotomaker.R;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private <T extends Activity> T tap(Class<T> c, int id, String text) {
        T a = Robolectric.buildActivity(c).setup().get();
        TextView v = a.findViewById(id);
        assertEquals(text, v.getText().toString());
        v.performClick();
        return a;
    }

    private void opened(Activity a, Class<?> next, String flag) {
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing() && prefs.getBoolean(flag, false));
    }

    @Test
    public void disclaimerExitOrAccept() {
        // Txt_Yes carries the Exit label and Txt_No the Accept label. Exit finishes the screen
        // without storing inst or starting anything.
        Activity a = tap(Disclaim_act.class, R.id.Txt_Yes, "Exit");
        assertTrue(a.isFinishing() && !prefs.contains("inst"));
        assertNull(shadowOf(a).getNextStartedActivity());
        opened(tap(Disclaim_act.class, R.id.Txt_No, "Accept"), Permission_act.class, "inst");
    }

    @Test
    public void allowWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        opened(tap(Permission_act.class, R.id.click, "Allow"), AfterSplash_Activity_Sketch.class, "per");
    }

    private Permission_act askCamera(int answer, boolean rationale) {
        // Storage is granted beforehand, so Allow requests only CAMERA, with request code 2000;
        // the concatenated assertion checks both in one string.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        Permission_act a = tap(Permission_act.class, R.id.click, "Allow");
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(CAMERA + 2000, String.join(",", r.requestedPermissions) + r.requestCode);
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, rationale);
        // An answer of 0 means granted and -1 denied. After a denial, rationale true shows an
        // explanation dialog and false shows a toast pointing to settings.
        a.onRequestPermissionsResult(2000, new String[]{CAMERA}, new int[]{answer});
        return a;
    }

    @Test
    public void grantMissing() {
        opened(askCamera(0, false), AfterSplash_Activity_Sketch.class, "per");
    }

    @Test
    public void denial() {
        Permission_act a = askCamera(-1, true);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission required for this app", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        Object asked = shadowOf(a).getLastRequestedPermission();
        // The positive button asks again; idling the main looper lets that request run, so a new
        // request object replaces the one saved before.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());

        a = askCamera(-1, false);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // When the denial comes without a rationale, the screen stays open and per stays unset, so
        // the next launch returns to this screen.
        assertFalse(a.isFinishing() || prefs.contains("per"));
    }
}
