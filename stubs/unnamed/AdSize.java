// Stand-in for Google Mobile Ads (not served here): a banner size in dp.
package unnamed;

public class AdSize {
    /** For an unmeasured screen. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width, height;
    /** Adaptive. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
