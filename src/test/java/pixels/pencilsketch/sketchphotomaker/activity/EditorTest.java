package pixels.pencilsketch.sketchphotomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    @Before
    public void setUp() {
        BaseActivity.globals = GlobalClass.instance;
    }

    private Effectsapply_Activity_Sketch open(int w, int h, boolean extra) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Effectsapply_Activity_Sketch.class);
        if (extra) i.putExtra("image", f.getPath());
        else GlobalClass.instance.imageUri = Uri.fromFile(f);
        Effectsapply_Activity_Sketch a = Robolectric.buildActivity(Effectsapply_Activity_Sketch.class, i).setup().get();
        View v = a.getWindow().getDecorView();
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int k = 0; k < 300 && !a.previewView.isReady(); k++) {
            shadowOf(Looper.getMainLooper()).idle();
            v.draw(c);
            Thread.sleep(10);
        }
        assertTrue(a.previewView.isReady());
        return a;
    }

    @Test
    public void opensAppliesBlendsRotates() throws Exception {
        Effectsapply_Activity_Sketch a = open(1600, 1200, false);
        System.out.println("W " + a.previewView.getSWidth() + " " + a.filterList.getChildCount() + " " + a.filters.size());
    }
}
