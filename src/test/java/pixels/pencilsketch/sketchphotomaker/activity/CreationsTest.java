/*
 * Covers the output, creations-list and single-creation screens. sketch writes real PNGs into
 * creationsDir, with chosen widths and modified times, so a shown image's width tells which file a
 * screen picked and in what order. width polls until a screen's asynchronous image load lands.
 * click and sends capture the intent a tapped view starts, and grid forces layout so the list's
 * cells can be clicked.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.TestApp;
import pixels.pencilsketch.sketchphotomaker.R;

/**
 * Native graphics mode makes PNG encoding and decoding produce real pixels and sizes, which width
 * relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * Runs before every test, so creationsDir and FileProvider's roots point at this test's
     * storage.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Writes a PNG that is width pixels wide and 8 high, so each file's width identifies it later;
     * time is the modified time in milliseconds, so sketch("b.png", 22, 2000) is newer than a file
     * written with 1000.
     */
    public static File sketch(String name, int width, long time) throws Exception {
        GlobalClass.creationsDir.mkdirs();
        File f = new File(GlobalClass.creationsDir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream closes, so the write does not overwrite the chosen time.
        f.setLastModified(time);
        return f;
    }

    /**
     * Polls up to 300 times, draining the main looper and sleeping 10 ms each time, about 3
     * seconds in all; a drawable still missing after that throws NullPointerException.
     */
    public static int width(ImageView v) throws Exception {
        for (int i = 0; i < 300 && v.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v.getDrawable().getIntrinsicWidth();
    }

    /**
     * Returns the intent of the next started activity, or null when the click started none.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A share without a target package arrives wrapped in a chooser and is unwrapped first; either
     * way the stream must be f's URI under the package's .provider authority.
     */
    static Intent sends(Activity a, int id, File f) {
        Intent i = click(a, id);
        if (i.getPackage() == null) {
            assertEquals(Intent.ACTION_CHOOSER, i.getAction());
            i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals(FileProvider.getUriForFile(a, a.getPackageName() + ".provider", f), i.getParcelableExtra(Intent.EXTRA_STREAM));
        return i;
    }

    @Test
    public void outputShowsSharesAndLeaves() throws Exception {
        // The modified time does not matter here, since only one file exists.
        File f = sketch("s.png", 30, 1);
        Activity a = Robolectric.buildActivity(Output_Activity_Sketch.class, new Intent().putExtra("file", f.getPath())).setup().get();
        assertTrue(width(a.findViewById(R.id.Imgoutput)) > 0);
        // Right after setup the shimmer container shows and reladview is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.reladview).getVisibility());
        click(a, R.id.Imgoutput);
        // Tapping the output opens a dialog showing the 30-pixel-wide file at its own size.
        assertEquals(30, width(ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)));
        int[] ids = {R.id.Slshare, R.id.Slwhtsup, R.id.Slfb, R.id.Slinsta};
        // null marks the general share, which goes through a chooser; the others must target these
        // packages.
        String[] apps = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < 4; i++) {
            Intent sent = sends(a, ids[i], f);
            assertEquals(apps[i], sent.getPackage());
            assertEquals("image/png", sent.getType());
            assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // From here on, startActivity throws for intents that no installed activity can handle, so
        // each targeted share falls into its not-found path.
        shadowOf(a.getApplication()).checkActivities(true);
        String[] names = {null, "Whatsapp", "Facebook", "Instagram"};
        // Starts at 1 because the untargeted share, at index 0, has no not-found case.
        for (int i = 1; i < 4; i++) {
            click(a, ids[i]);
            // Only the prefix, the app name followed by "App not found", is checked.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(names[i] + " App not found"));
        }
        click(a, R.id.ivBtnBack);
        assertTrue(a.isFinishing());
    }

    /**
     * Measures and lays out the grid by hand at 1080x1920 so its children exist without waiting
     * for a frame; size | EXACTLY forms a MeasureSpec because the mode bits sit above the size
     * bits.
     */
    static RecyclerView grid(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvSketches);
        rv.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static Activity open(Activity list, int position) {
        // Clicking a cell starts the share screen, and the started intent is replayed into a new
        // Share_Creation_Sketch.
        grid(list).getChildAt(position).performClick();
        return Robolectric.buildActivity(Share_Creation_Sketch.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsNewestFirstOpensOneAndGoesHome() throws Exception {
        var c = Robolectric.buildActivity(List_CreationsActivity_Sketch.class).setup();
        Activity list = c.get();
        View error = list.findViewById(R.id.tvError);
        // With no creations yet, the error text is shown.
        assertEquals(View.VISIBLE, error.getVisibility());
        sketch("a.png", 11, 1000);
        sketch("b.png", 22, 2000);
        // x_temp.png is the newest file, but it must be deleted on reload and never listed.
        File temp = sketch("x_temp.png", 33, 3000);
        // Pausing and resuming makes the list read the folder again.
        c.pause().resume();
        assertFalse(temp.exists());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, grid(list).getChildCount());
        // Newest first, so position 1 is the older a.png, 11 pixels wide.
        assertEquals(11, width(open(list, 1).findViewById(R.id.ivQuote)));
        list.onBackPressed();
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(AfterSplash_Activity_Sketch.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK must be the only flag on the home intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void creationSharesDeletesAndGoesBack() throws Exception {
        sketch("a.png", 11, 1000);
        File b = sketch("b.png", 22, 2000);
        var c = Robolectric.buildActivity(List_CreationsActivity_Sketch.class).setup();
        // Position 0 is the newest file, b.png.
        Activity share = open(c.get(), 0);
        sends(share, R.id.iv_nav_share, b);
        // Deleting removes the file and closes the share screen.
        click(share, R.id.iv_nav_del);
        assertFalse(b.exists());
        assertTrue(share.isFinishing());
        c.pause().resume();
        // One cell is left after the resume reads the folder again.
        assertEquals(1, grid(c.get()).getChildCount());
        share = open(c.get(), 0);
        assertEquals(11, width(share.findViewById(R.id.ivQuote)));
        // iv_nav_button closes the share screen without deleting anything.
        click(share, R.id.iv_nav_button);
        assertTrue(share.isFinishing());
    }

    @Test
    public void deletingEveryCreationEmptiesTheGrid() throws Exception {
        sketch("a.png", 11, 1000);
        sketch("b.png", 22, 2000);
        var c = Robolectric.buildActivity(List_CreationsActivity_Sketch.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rvSketches);
        // Deletes the first cell each round, with 2 cells left and then 1.
        for (int left = 2; left > 0; left--) {
            // The window's own next frame lays the grid out, as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left, rv.getChildCount());
            rv.getChildAt(0).performClick();
            // Replays the started intent into a share screen and deletes from it.
            click(Robolectric.buildActivity(Share_Creation_Sketch.class, shadowOf(c.get()).getNextStartedActivity()).setup().get(), R.id.iv_nav_del);
            c.pause().resume();
        }
        // One more frame, so the emptied grid is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.tvError).getVisibility());
    }
}
