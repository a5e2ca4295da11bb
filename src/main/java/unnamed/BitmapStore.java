/*
 * Bounds an in-memory bitmap cache by entry count using an access-ordered map, and creates the
 * results cache folder when it is built. GlobalClass.instance must already exist.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * Keeps the latest filter results in memory, least recently used first out, and names the cache
 * folder for result files.
 */
public final class BitmapStore {
    public static BitmapStore instance;
    public String directory;
    private final Map<String, Bitmap> entries;

    public BitmapStore(final int maxEntries) {
        File dir = new File(GlobalClass.instance.getCacheDir(), "results");
        dir.mkdirs();
        directory = dir.getPath();
        // The true flag orders entries by access, so each access moves that key to the end.
        // removeEldestEntry then drops the head once the count exceeds maxEntries.
        entries = new LinkedHashMap<String, Bitmap>(16, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > maxEntries;
            }
        };
    }

    public synchronized void put(String key, Bitmap bitmap) {
        entries.put(key, bitmap);
    }
}
