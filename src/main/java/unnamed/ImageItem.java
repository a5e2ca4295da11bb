/*
 * Holds the path that ImageAdapter loads into a cell.
 */
package unnamed;

/**
 * One image of a folder.
 */
public class ImageItem {
    public String imagePath;
}
