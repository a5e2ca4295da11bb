/*
 * Plain data holder for one picture entry: an id, image and thumbnail URLs, quote text, an
 * intDrawable value and a blank-image string, each reached through a getter and a setter.
 */
package pixels.pencilsketch.sketchphotomaker.model;

/**
 * Same getters and setters as Pics, but without name, uri or serialized-name fields. Unset ints are 0
 * and unset strings are null.
 */
public class PicImage {
    private int id;
    private String imageUrl,thumbUrl;
    private String quoteText;
    private int intDrawable;
    /**
     * Named blankImage here, while Pics calls the same value blankImageUrl.
     */
    private String blankImage;

    /**
     * Sets only intDrawable and leaves every other field unset.
     */
    public PicImage(int intDrawable) {
        this.intDrawable = intDrawable;
    }

    /**
     * Leaves every field unset, to be filled through the setters.
     */
    public PicImage() {

    }

    public String getBlankImage() {
        return blankImage;
    }

    public void setBlankImage(String blankImage) {
        this.blankImage = blankImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public int getIntDrawable() {
        return intDrawable;
    }

    public void setIntDrawable(int intDrawable) {
        this.intDrawable = intDrawable;
    }

    public String getQuoteText() {
        return quoteText;
    }

    public void setQuoteText(String quoteText) {
        this.quoteText = quoteText;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
