/*
 * Static bitmap helpers for scaling, JPEG output and cache names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Scales so the longer side becomes maxSide, keeping the aspect ratio.
     */
    public static Bitmap resize(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, 4000x3000 with maxSide 1000 gives a scale of 0.25 and a size of 1000x750. A
        // smaller image is enlarged, because the scale then exceeds 1.
        float scale = (float) maxSide / Math.max(width, height);
        // Each side is at least 1 pixel, because a very thin image could round to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * Writes the bitmap as a JPEG; a failure is printed and ignored.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality, Context context) {
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new random name on every call, so the result cache lookup never finds a file.
     */
    public static String cacheName() {
        return "miss-" + UUID.randomUUID();
    }
}
