// Stand-in for Google Mobile Ads (not served here): a loaded native ad.
package unnamed;

public abstract class NativeAdContent {
    public final String headline;

    protected NativeAdContent(String headline) {
        this.headline = headline;
    }

    public interface OnLoadedListener {
        void onLoaded(NativeAdContent ad);
    }
}
