/*
 * Plain fields that FolderAdapter reads for one row.
 */
package unnamed;

/**
 * One folder of images found in MediaStore.
 */
public class ImageFolder {
    public String path;
    public String folderName;
    public String thumbnailPath;
    public int imageCount;
}
