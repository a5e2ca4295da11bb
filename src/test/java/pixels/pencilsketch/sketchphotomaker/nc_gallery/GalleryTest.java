/*
 * Tests the in-app gallery: a folder list built from MediaStore image rows, a per-folder image
 * list, and the UCrop step that hands the crop to the editor. Images is registered under the
 * MediaStore authority and answers queries from the static rows list, so build fills rows before
 * the activity's first query. item lays a RecyclerView out at a fixed size so its view holders
 * exist to click. Both screens close on their own local broadcasts.
 */
package pixels.pencilsketch.sketchphotomaker.nc_gallery;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;
import unnamed.FolderAdapter;
import unnamed.ImageAdapter;
import unnamed.ImageFolder;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Paths served by Images; static because Robolectric creates the provider instance itself.
     * build clears and refills it for every activity.
     */
    static final ArrayList<String> rows = new ArrayList<>();

    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] cols, String sel, String[] args, String order) {
            // Without READ_EXTERNAL_STORAGE (0 is PERMISSION_GRANTED) the query throws, which is
            // why the folder screen's first, ungranted launch lists nothing.
            if (getContext().checkCallingOrSelfPermission(READ_EXTERNAL_STORAGE) != 0) throw new SecurityException();
            MatrixCursor c = new MatrixCursor(cols);
            for (String p : rows) {
                // With a selection, only paths containing the first argument with % signs removed
                // are kept; an argument of %/s/DCIM/Cam/% would keep /s/DCIM/Cam/a.jpg and drop
                // /s/Pics/b.jpg.
                if (sel != null && !p.contains(args[0].replace("%", ""))) continue;
                Object[] row = new Object[cols.length];
                for (int i = 0; i < cols.length; i++)
                    row[i] = cols[i].equals("bucket_display_name") ? new File(p).getParentFile().getName() : p;
                c.addRow(row);
            }
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private <T extends Activity> ActivityController<T> build(Class<T> c, Intent in, String... paths) {
        rows.clear();
        rows.addAll(java.util.Arrays.asList(paths));
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(c, in).setup();
    }

    private <T extends Activity> T start(Class<T> c, Intent in, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        return build(c, in, paths).get();
    }

    private View item(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // Measuring and laying out at exactly 1000 pixels makes the RecyclerView create and bind
        // its visible holders; before layout, findViewHolderForAdapterPosition returns null.
        int w = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(w, w);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private NC_ImageList_act list(String folder, String... paths) {
        return start(NC_ImageList_act.class, new Intent().putExtra("folderPath", folder).putExtra("folderName", "Cam"), paths);
    }

    @Test
    public void foldersGroupImagesAndOpenOne() {
        // Asked on first launch: nothing is listed until the grant rebuilds the screen.
        ActivityController<NC_Folader_Act> c = build(NC_Folader_Act.class, null, "/s/Pics/b.jpg");
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.empty).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Request code 1 with a granted result makes the screen load again; idling lets the work
        // queued on the main looper finish before the folder count is read.
        c.get().onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FolderAdapter) c.get().recyclerView.getAdapter()).folders.size());
        // A granted launch with no rows still shows the empty view.
        assertEquals(View.VISIBLE, start(NC_Folader_Act.class, null).findViewById(R.id.empty).getVisibility());
        NC_Folader_Act a = start(NC_Folader_Act.class, null, "/s/DCIM/Cam/a.jpg", "/s/Pics/b.jpg", "/s/DCIM/Cam/c.jpg");
        assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
        ArrayList<ImageFolder> f = ((FolderAdapter) a.recyclerView.getAdapter()).folders;
        // Three paths in two directories give two folders. The first, Cam, takes c.jpg as its
        // thumbnail and shows a count of 2, and the second, Pics, holds one image.
        assertEquals(2, f.size());
        assertEquals("/s/DCIM/Cam/c.jpg", f.get(0).thumbnailPath);
        assertEquals(1, f.get(1).imageCount);
        View v = item(a, R.id.folderRecycler, 0);
        assertEquals("2", ((TextView) v.findViewById(R.id.tvFolderCount)).getText().toString());
        v.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NC_ImageList_act.class.getName(), next.getComponent().getClassName());
        // The folder path is passed on with its trailing slash, and the folder name as the
        // directory name.
        assertEquals("/s/DCIM/Cam/", next.getStringExtra("folderPath"));
        assertEquals("Cam", next.getStringExtra("folderName"));
        // The meuFiltro broadcast closes the folder screen.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("meuFiltro"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageListCropsTheTappedImageThenEdits() {
        NC_ImageList_act a = list("/s/DCIM/Cam/", "/s/DCIM/Cam/a.jpg", "/s/Pics/b.jpg", "/s/DCIM/Cam/c.jpg");
        // Only the two images under /s/DCIM/Cam/ are listed, and position 0 holds c.jpg, the later
        // of the two rows.
        assertEquals(2, ((ImageAdapter) a.imageListRecycler.getAdapter()).images.size());
        item(a, R.id.recyclerImage, 0).performClick();
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // Tapping starts UCrop with request code 69 and the image's file URI as input.
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/s/DCIM/Cam/c.jpg")), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        shadowOf(a).clearNextStartedActivities();
        Uri out = Uri.parse("file:///out.jpg");
        Intent res = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out);
        // A cancelled result starts nothing; only RESULT_OK, delivered through the shadow, stores
        // the output URI and opens the editor.
        a.onActivityResult(69, Activity.RESULT_CANCELED, res);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, res);
        assertEquals(out, GlobalClass.instance.imageUri);
        assertEquals(Effectsapply_Activity_Sketch.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The meuDisplay broadcast closes the image list screen.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("meuDisplay"));
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropWritesJpegAtSetQuality() throws Exception {
        // A solid-colour 40x30 JPEG saved at quality 50 is cropped by a real UCropActivity under
        // native graphics, which finishes with RESULT_OK straight away.
        File dir = RuntimeEnvironment.getApplication().getFilesDir(), src = new File(dir, "p.jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream o = new FileOutputStream(src)) { b.compress(Bitmap.CompressFormat.JPEG, 50, o); }
        NC_ImageList_act a = list(dir.getPath(), src.getPath());
        item(a, R.id.recyclerImage, 0).performClick();
        Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(UCropActivity.class, in).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri out = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertEquals(out, UCrop.getOutput(shadowOf(crop).getResultIntent()));
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(src.getPath()).compress(Bitmap.CompressFormat.JPEG, 100, want);
        // The crop output must equal the decoded source re-encoded as JPEG at quality 100, byte
        // for byte, so the whole image is kept and the request's quality is 100.
        assertArrayEquals(want.toByteArray(), Files.readAllBytes(new File(out.getPath()).toPath()));
    }
}
