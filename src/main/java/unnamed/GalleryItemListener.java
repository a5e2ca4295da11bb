/*
 * FolderAdapter calls onFolderClick, and ImageAdapter calls onImageClick with the tapped position.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Taps in the gallery's lists: a folder, or one image of a folder.
 */
public interface GalleryItemListener {
    void onFolderClick(String path, String name);

    void onImageClick(int position, ArrayList images);
}
