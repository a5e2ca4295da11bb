/*
 * Drives the home screen activity through Robolectric: each test builds it with or without the
 * storage and camera permissions, clicks a button, and checks the activity it starts next, the
 * request code, or the toast or dialog it leaves. The helpers share the controller, activity and
 * shadow fields, so start must run before askThenGrant, ad or next read them. TestApp.reset in
 * setUp and clearing NativeAdLoader.testFill in tearDown stop static state from carrying over
 * between tests. The camera and gallery flows end by storing an image URI in the
 * GlobalClass.instance singleton, which the tests read after the editor starts.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import com.google.android.ads.nativetemplates.TemplateViewMain;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.TestApp;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.nc_gallery.NC_Folader_Act;
import unnamed.NativeAdContentImpl;
import unnamed.NativeAdLoader;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The three permissions the screen asks for together. askThenGrant expects exactly three in
     * the request, and granting all of them up front lets start skip the asking.
     */
    static String[] P = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<AfterSplash_Activity_Sketch> c;
    AfterSplash_Activity_Sketch a;
    ShadowActivity s;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @After
    public void tearDown() {
        NativeAdLoader.testFill = null;
    }

    /**
     * With grant false nothing is granted, so the first click on a guarded button raises a request
     * instead of opening its flow. setup takes the activity through creation, start and resume, so
     * its views are ready to click.
     */
    private void start(boolean grant) {
        if (grant) shadowOf(app).grantPermissions(P);
        c = Robolectric.buildActivity(AfterSplash_Activity_Sketch.class).setup();
        a = c.get();
        s = shadowOf(a);
    }

    // Clicks without permissions: it asks (2000); then all are granted.
    private IntentForResult askThenGrant(int button) {
        start(false);
        a.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest r = s.getLastRequestedPermission();
        assertEquals(2000, r.requestCode);
        assertEquals(3, r.requestedPermissions.length);
        // The permission request is also queued as a started-for-result entry, so it is drained
        // here; otherwise the return below would hand back that entry instead of the flow the
        // click asked for.
        s.getNextStartedActivityForResult(); // the permission dialog
        shadowOf(app).grantPermissions(P);
        // The all-zero results array means every permission was granted, since PERMISSION_GRANTED
        // is 0; the screen then opens the flow whose button was clicked.
        a.onRequestPermissionsResult(2000, r.requestedPermissions, new int[3]);
        return s.getNextStartedActivityForResult();
    }

    // Visibility of shimmer_view_container and reladview (0 visible, 8 gone).
    private String ad() {
        return a.findViewById(R.id.shimmer_view_container).getVisibility() + "," + a.findViewById(R.id.reladview).getVisibility();
    }

    private String next() {
        return s.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraShootsAndOpensEditorWithUprightPhoto() throws Exception {
        // The capture flow puts its photo file in the public Pictures directory, so the directory
        // is created before the test checks the file's parent.
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        // A resolve entry for ACTION_IMAGE_CAPTURE gives the capture intent an activity to resolve
        // to, named only by a placeholder package.
        ResolveInfo cam = new ResolveInfo();
        ActivityInfo i = cam.activityInfo = new ActivityInfo();
        i.packageName = i.name = "cam";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cam);
        IntentForResult r = askThenGrant(R.id.llCamera);
        assertEquals(125, r.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        File photo = new File(a.currentPhotoPath);
        assertEquals(pics, photo.getParentFile());
        // The capture intent must carry a FileProvider URI for that same file, under the package
        // name plus ".provider" authority, as its output.
        assertEquals(FileProvider.getUriForFile(a, a.getPackageName() + ".provider", photo),
                r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Recreating the activity checks that currentPhotoPath survives being destroyed and
        // rebuilt, because the result below has no data and the screen can only find the photo
        // through that path.
        a = c.recreate().get(); // while the camera app is open
        s = shadowOf(a);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x20 landscape JPEG tagged with EXIF orientation 6 must reach the editor as a
            // 20x40 upright bitmap, which the size check below confirms.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        a.onActivityResult(125, Activity.RESULT_OK, null);
        assertEquals(Effectsapply_Activity_Sketch.class.getName(), next());
        // The screen saves the rotated bitmap to a file and stores that file's URI in
        // GlobalClass.instance before starting the editor.
        Bitmap saved = BitmapFactory.decodeFile(GlobalClass.instance.imageUri.getPath());
        assertEquals("20x40", saved.getWidth() + "x" + saved.getHeight());
        a.btnCamera.performClick(); // now granted: no asking
        assertEquals(125, s.getNextStartedActivityForResult().requestCode);
        // Clearing drops what the second click queued, so the null check below reflects only what
        // the second result starts.
        s.clearNextStartedActivities();
        a.onActivityResult(125, Activity.RESULT_OK, null); // the camera left the file empty
        assertEquals("Fail to load image", ShadowToast.getTextOfLatestToast());
        assertNull(s.getNextStartedActivity());
    }

    @Test
    public void grantOpensTheFlowAskedLast() {
        // Creations is asked for first and denied with -1 results, then Gallery asks; the later
        // grant must open the gallery flow with code 999, so the screen acts on the most recent
        // pending request only.
        start(false);
        a.findViewById(R.id.llMyCreation).performClick();
        a.onRequestPermissionsResult(2000, P, new int[]{-1, -1, -1});
        a.btnGallery.performClick();
        shadowOf(app).grantPermissions(P);
        a.onRequestPermissionsResult(2000, P, new int[3]);
        assertEquals(999, s.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryPicksCropsAndOpensEditor() throws Exception {
        // The first result is a chooser; its EXTRA_INTENT holds the pick intent, limited to JPEG
        // and PNG.
        IntentForResult r = askThenGrant(R.id.llGallery);
        assertEquals(999, r.requestCode);
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"image/jpeg", "image/png"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Once the permissions are held, a second gallery click opens the in-app folder screen
        // instead of the chooser.
        a.btnGallery.performClick();
        assertEquals(NC_Folader_Act.class.getName(), next());
        s.clearNextStartedActivities();

        File cache = a.getCacheDir();
        String auth = a.getPackageName() + ".provider";
        // Neither file exists; FileProvider reports the type from the extension, so the .gif is
        // refused with a toast and starts nothing, while the .jpg goes on to cropping.
        a.onActivityResult(999, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(a, auth, new File(cache, "a.gif"))));
        assertEquals("Only jpg/png file types are allowed!", ShadowToast.getTextOfLatestToast());
        assertNull(s.getNextStartedActivity());
        a.onActivityResult(999, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(a, auth, new File(cache, "a.jpg"))));
        r = s.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, r.requestCode);
        assertEquals(UCropActivity.class.getName(), r.intent.getComponent().getClassName());

        // UCrop.getOutput reads the destination the screen put in its crop request; returning that
        // URI as the crop result must set GlobalClass's imageUri and open the editor.
        Uri out = UCrop.getOutput(r.intent);
        a.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        assertEquals(out, GlobalClass.instance.imageUri);
        assertEquals(Effectsapply_Activity_Sketch.class.getName(), next());
    }

    @Test
    public void creationsAndSettingsOpen() {
        start(true);
        a.findViewById(R.id.llMyCreation).performClick();
        assertEquals(List_CreationsActivity_Sketch.class.getName(), next());
        // btnRate opens the settings screen rather than a store page.
        a.btnRate.performClick();
        assertEquals(AppSetting_act.class.getName(), next());
    }

    @Test
    public void backOffersRateOrExit() {
        start(true);
        // Back shows a dialog instead of leaving; its rate option starts an ACTION_VIEW store
        // listing for this package and keeps the activity, and its exit option finishes it.
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRateit).performClick();
        Intent store = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), store.getDataString());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nativeAdReplacesShimmerOnlyWhenFilled() {
        start(true);
        // With no fill the shimmer placeholder stays visible and the ad container is gone; setting
        // testFill before a fresh start swaps the two, and the template view holds that very ad
        // object.
        assertEquals("0,8", ad());
        NativeAdLoader.testFill = new NativeAdContentImpl("Ad");
        start(true);
        assertEquals("8,0", ad());
        assertSame(NativeAdLoader.testFill, ((TemplateViewMain) a.findViewById(R.id.my_template)).nativeAd);
    }
}
