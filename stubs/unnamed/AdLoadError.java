// Stand-in for Google Mobile Ads (not served here): why an ad did not load.
package unnamed;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdLoadError noFill() {
        return new AdLoadError(3, "No fill.");
    }
}
