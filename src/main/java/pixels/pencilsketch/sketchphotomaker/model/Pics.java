/*
 * Model of one picture entry that Gson fills from JSON, as PicView_Sketch does with its "quote"
 * argument, or that code fills through the setters.
 */
package pixels.pencilsketch.sketchphotomaker.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class Pics {
    private int id;
    /**
     * quoteText and name carry no annotation, so Gson reads them from keys spelled like the
     * fields.
     */
    private String quoteText,name;
    /**
     * The serialized name equals the field name, so it only pins the JSON key if the field is
     * renamed.
     */
    @SerializedName("imageUrl")
   private String imageUrl;
    /**
     * Pinned the same way as imageUrl.
     */
    @SerializedName("thumbUrl")
    private String thumbUrl;
    /**
     * The serialized name blankImage differs from this field's name, so renaming the field leaves the
     * JSON key unchanged.
     */
    @SerializedName("blankImage")
    private String blankImageUrl;
    /**
     * Has no serialized name. It is set in code, for example for picked images.
     */
    private Uri uri;
    /**
     * Also keyed by its field name in JSON; the one-argument constructor sets it alone.
     */
    private int intDrawable;

    public Pics(int intDrawable) {
        this.intDrawable = intDrawable;
    }

    /**
     * Gson can build instances through this no-argument constructor before it sets the fields.
     */
    public Pics() {

    }

    public String getBlankImageUrl() {
        return blankImageUrl;
    }

    public void setBlankImageUrl(String blankImageUrl) {
        this.blankImageUrl = blankImageUrl;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
