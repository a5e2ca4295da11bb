/*
 * Comparator that sorts File objects newest first by lastModified, for use with Arrays.sort.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import java.io.File;
import java.util.Comparator;

// Orders files by modification time, newest first.
public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        // Times 200 and 100 give -1, which puts 200 first; equal times give 0.
        return file.lastModified() > file2.lastModified() ? -1 : file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
