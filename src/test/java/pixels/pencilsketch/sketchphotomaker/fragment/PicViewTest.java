/*
 * Checks how the picture fragment parses the JSON in its quote argument with Gson and loads the
 * image it names. show attaches the fragment to a bare FragmentActivity and commits synchronously,
 * so its view is created at once and any exception from parsing reaches the caller.
 */
package pixels.pencilsketch.sketchphotomaker.fragment;

import static org.junit.Assert.*;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import pixels.pencilsketch.sketchphotomaker.activity.CreationsTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicViewTest {
    static PicView_Sketch show(String quote) {
        PicView_Sketch f = new PicView_Sketch();
        if (quote != null) {
            Bundle args = new Bundle();
            args.putString("quote", quote);
            f.setArguments(args);
        }
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void parsesTheQuoteAndShowsItsImage() throws Exception {
        // CreationsTest.sketch writes a small image file whose path goes in as imageUrl; the thumb
        // and blank fields are plain strings read back unchanged.
        File file = CreationsTest.sketch("q.png", 9, 1);
        PicView_Sketch f = show("{\"imageUrl\": \"" + file + "\", \"thumbUrl\": \"t\", \"blankImage\": \"b\"}");
        assertEquals(file.getPath(), f.pics.getImageUrl());
        assertEquals("t", f.pics.getThumbUrl());
        assertEquals("b", f.pics.getBlankImageUrl());
        assertTrue(CreationsTest.width(f.quoteImage) > 0);
    }

    @Test
    public void leavesBlankOrThrowsOnBadQuotes() {
        // A missing or empty quote leaves the image view without a drawable instead of failing,
        // while trailing content after the object or a truncated object comes out of show as a
        // Gson exception.
        assertNull(show(null).quoteImage.getDrawable());
        assertNull(show("").quoteImage.getDrawable());
        assertEquals("JSON document was not fully consumed.",
                assertThrows(JsonIOException.class, () -> show("{\"imageUrl\": \"a\"} {}")).getMessage());
        assertThrows(JsonSyntaxException.class, () -> show("{\"imageUrl\": "));
    }
}
