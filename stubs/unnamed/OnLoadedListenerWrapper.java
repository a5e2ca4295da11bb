// Stand-in for Google Mobile Ads (not served here): wraps the app's native-ad-loaded listener.
package unnamed;

public class OnLoadedListenerWrapper {
    public final NativeAdContent.OnLoadedListener listener;

    public OnLoadedListenerWrapper(NativeAdContent.OnLoadedListener listener) {
        this.listener = listener;
    }
}
