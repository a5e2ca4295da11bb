/*
 * Exercises the editor screen end to end. open writes a solid-colour JPEG, launches the screen
 * with its path as an extra or through GlobalClass.imageUri, and waits for the preview and both
 * filter items. apply taps a filter and waits for its progress dialog to close. The tests then
 * check sizes, pixels within 2 per channel, intensity blending, press-to-compare, rotation, the
 * back dialog and saving. Shadows swap MediaStore decoding for real decoding, and in one test swap
 * the model for an inverter whose output is easy to predict.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.TestApp;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch.FilterAdapter.FilterViewHolder;

/**
 * Native graphics mode makes JPEG round trips, scaling and pixel reads give real values; the Media
 * shadow applies to every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTest.Media.class)
public class EditorTest {
    // Robolectric's own getBitmap answers a blank 100x100 bitmap; decode the photo as Android does.
    @Implements(MediaStore.Images.Media.class)
    public static class Media {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // Decodes the opened stream at full size, so the photo's real dimensions reach the
            // screen.
            return BitmapFactory.decodeStream(cr.openInputStream(uri));
        }
    }

    // A model whose output differs from what was fed: 255 minus each value.
    @Implements(TensorFlowInferenceInterface.class)
    public static class InvertingModel {
        /**
         * Holds the last fed result until fetch copies it; a fetch before any feed throws
         * NullPointerException.
         */
        private float[] out;

        @Implementation
        protected void feed(String name, float[] src, long... dims) {
            out = new float[src.length];
            // Each value v becomes 255 - v, so a value of 200 becomes 55.
            for (int k = 0; k < src.length; k++) out[k] = 255 - src[k];
        }

        @Implementation
        protected void fetch(String name, float[] dst) {
            // Copies exactly out.length values; a shorter dst throws IndexOutOfBoundsException.
            System.arraycopy(out, 0, dst, 0, out.length);
        }
    }

    private Effectsapply_Activity_Sketch a;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Polls up to 500 times, about 5 seconds: it drains the main looper, draws the decor into a
     * scratch canvas so work started by drawing also moves on, and sleeps 10 ms.
     */
    private void idleUntil(BooleanSupplier ready) throws Exception {
        View v = a.getWindow().getDecorView();
        // Sized once from the decor, which must already have a size; a zero-size decor would make
        // createBitmap throw.
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int k = 0; k < 500 && !ready.getAsBoolean(); k++) {
            shadowOf(Looper.getMainLooper()).idle();
            v.draw(c);
            Thread.sleep(10);
        }
        assertTrue(ready.getAsBoolean());
    }

    private void open(int w, int h, boolean extra) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid colour gives every sampled pixel a known starting value; JPEG at quality 95
        // keeps it close but not exact.
        b.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Effectsapply_Activity_Sketch.class);
        // With extra set the path travels as the image extra; otherwise it goes through
        // GlobalClass.imageUri.
        if (extra) i.putExtra("image", f.getPath());
        else GlobalClass.instance.imageUri = Uri.fromFile(f);
        a = Robolectric.buildActivity(Effectsapply_Activity_Sketch.class, i).setup().get();
        idleUntil(() -> a.previewView.isReady() && a.filterList.getChildCount() == 2);
        // The preview keeps the source width, so 1600 stays 1600 even though the working bitmap is
        // smaller.
        assertEquals(w, a.previewView.getSWidth());
    }

    private FilterViewHolder holder(int n) {
        // Returns null when the item is not laid out, which is why callers first wait for both
        // items.
        return (FilterViewHolder) a.filterList.findViewHolderForAdapterPosition(n);
    }

    // Taps filter n, waits until its progress dialog closes; returns the bitmap shown in picture_view.
    private Bitmap apply(int n) throws Exception {
        holder(n).itemView.performClick();
        idleUntil(() -> !a.progressDialog.isShowing());
        return shown();
    }

    private Bitmap shown() {
        // Throws ClassCastException if pictureView shows anything other than a BitmapDrawable, and
        // NullPointerException if it shows nothing.
        return ((BitmapDrawable) a.pictureView.getDrawable()).getBitmap();
    }

    /**
     * Compares blue, green and red (shifts 0, 8 and 16) within 2 each, to allow for JPEG and
     * rounding; alpha is not compared.
     */
    private static void assertPixel(int expected, int actual) {
        for (int s = 0; s < 24; s += 8)
            assertEquals((expected >> s) & 255, (actual >> s) & 255, 2);
    }

    @Test
    public void opensAppliesBlendsAndRotates() throws Exception {
        open(1600, 600, false);
        for (int n = 0; n < 2; n++) {
            // Each filter's thumbnail is the very bitmap shown in its item, and it is 200 pixels
            // wide.
            assertSame(a.filters.get(n).thumbnail, ((BitmapDrawable) holder(n).thumbView.getDrawable()).getBitmap());
            assertEquals(200, a.filters.get(n).thumbnail.getWidth());
        }
        a.rotateButton.performClick();
        // Rotating before any filter is applied leaves pictureView with no drawable.
        assertNull(a.pictureView.getDrawable());

        Bitmap out = apply(0);
        // 1600x600 becomes 1280x480, a factor of 0.8 that keeps the 8:3 ratio; in both size tests
        // the long side ends up at 1280.
        assertEquals(1280, a.baseBitmap.getWidth());
        assertEquals(480, a.baseBitmap.getHeight());
        // Filter 0 feeds one float per position over 960x540, unlike filter 1's three below.
        assertEquals(960 * 540, a.inputFloats.length);
        assertSame(a.resultBitmap, out);
        assertEquals(1280, out.getWidth());
        assertEquals(480, out.getHeight());
        int p = a.baseBitmap.getPixel(640, 240);
        // Weights 0.299, 0.587 and 0.114, truncated; a (200,40,40) pixel gives 59.8 + 23.48 + 4.56
        // = 87.84, so 87.
        int grey = (int) (Color.red(p) * 0.299f + Color.green(p) * 0.587f + Color.blue(p) * 0.114f);
        int g = out.getPixel(640, 240);
        assertPixel(Color.rgb(grey, grey, grey), g);
        assertTrue(a.filters.get(0).selected);
        assertFalse(a.filters.get(1).selected);
        assertEquals(View.VISIBLE, a.intensitySeekBar.getVisibility());
        // Once a filter is applied, the bar starts at 255, full strength.
        assertEquals(255, a.intensitySeekBar.getProgress());
        assertEquals(View.VISIBLE, a.saveButton.getVisibility());

        a.intensitySeekBar.setProgress(64);
        Bitmap blend = shown();
        assertSame(a.resultBitmap, blend);
        // Progress 64 moves each channel 64/255 of the way from the photo toward grey: red 200
        // toward 87 gives 200 + (-113 * 64 / 255) = 200 - 28 = 172 in integer arithmetic.
        int m = Color.rgb(Color.red(p) + (grey - Color.red(p)) * 64 / 255, Color.green(p) + (grey - Color.green(p)) * 64 / 255,
                Color.blue(p) + (grey - Color.blue(p)) * 64 / 255);
        assertPixel(m, blend.getPixel(640, 240));
        // Pressing pictureView shows baseBitmap, the unfiltered photo, and releasing it returns to
        // the blend.
        a.pictureView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertSame(a.baseBitmap, shown());
        a.pictureView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertSame(blend, shown());

        // Rotating after a filter turns base, filter output and result together, swapping width
        // and height.
        a.rotateButton.performClick();
        for (Bitmap r : new Bitmap[]{a.baseBitmap, a.originalBitmap, a.resultBitmap}) {
            assertEquals(480, r.getWidth());
            assertEquals(1280, r.getHeight());
        }
        assertSame(a.resultBitmap, shown());
        // The centre pixel (640,240) lands at (240,640) after the turn, so the same values are
        // expected there.
        assertPixel(g, a.originalBitmap.getPixel(240, 640));
        assertPixel(m, a.resultBitmap.getPixel(240, 640));

        out = apply(1);
        // Filter 1 feeds three floats per position over 960x960.
        assertEquals(960 * 960 * 3, a.inputFloats.length);
        assertEquals(480, out.getWidth());
        // With no model shadow, filter 1's output matches the base pixel within 2.
        assertPixel(a.baseBitmap.getPixel(240, 640), out.getPixel(240, 640));
        assertFalse(a.filters.get(0).selected);
        assertTrue(a.filters.get(1).selected);
        // The item overlays change on the list's next bind, so this waits instead of asserting at
        // once.
        idleUntil(() -> holder(1).selectedOverlay.getVisibility() == View.VISIBLE && holder(0).selectedOverlay.getVisibility() == View.GONE);
    }

    @Test
    @Config(shadows = InvertingModel.class, instrumentedPackages = "org.tensorflow.contrib.android")
    public void filtersShowTheModelsOutput() throws Exception {
        open(1600, 600, false);
        Bitmap out = apply(1);
        int p = a.baseBitmap.getPixel(640, 240);
        // Filter 1 shows the model's output directly, with every channel inverted.
        assertPixel(Color.rgb(255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p)), out.getPixel(640, 240));
        // Filter 0's expected grey is 255 minus the truncated grey of the photo; (200,40,40) gives
        // 255 - 87 = 168.
        int grey = 255 - (int) (Color.red(p) * 0.299f + Color.green(p) * 0.587f + Color.blue(p) * 0.114f);
        assertPixel(Color.rgb(grey, grey, grey), apply(0).getPixel(640, 240));
    }

    @Test
    public void backAsksFirst() throws Exception {
        open(1600, 1200, false);
        // First the negative button must leave the screen open, then the positive button must
        // finish it; each time the dialog carries the back_confirmation title and closes.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(a.isFinishing());
            a.backButton.performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.back_confirmation), shadowOf(d).getTitle());
            d.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(d.isShowing());
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void savesTheResultAndOpensIt() throws Exception {
        // A portrait 900x1600 photo sent through the path extra is scaled by 0.8 to 720x1280.
        open(900, 1600, true);
        apply(0);
        assertEquals(720, a.baseBitmap.getWidth());
        assertEquals(1280, a.baseBitmap.getHeight());
        // For this size filter 0 feeds 960*960 floats.
        assertEquals(960 * 960, a.inputFloats.length);
        // Epoch seconds taken before and after the save must bracket the number in the saved
        // file's name, which is that number plus .jpg.
        long t0 = System.currentTimeMillis() / 1000;
        a.saveButton.performClick();
        long t1 = System.currentTimeMillis() / 1000;
        // Exactly one file: the save writes straight into creationsDir.
        String[] names = GlobalClass.creationsDir.list();
        assertEquals(1, names.length);
        long t = Long.parseLong(names[0].replace(".jpg", ""));
        assertTrue(t >= t0 && t <= t1);
        File saved = new File(GlobalClass.creationsDir, names[0]);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds only, so type and size are read without decoding the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // Saved at the working width, 720, not the 900 source width.
        assertEquals(720, o.outWidth);
        assertEquals("Image saved into " + GlobalClass.creationsDir.getPath(), ShadowToast.getTextOfLatestToast());
        // After saving, the output screen opens with the saved path in its file extra, and the
        // editor finishes.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Output_Activity_Sketch.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getPath(), next.getStringExtra("file"));
        assertTrue(a.isFinishing());
    }
}
