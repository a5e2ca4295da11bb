// Stand-in for Google Mobile Ads (not served here): ad load events, no-ops unless overridden.
package unnamed;

public abstract class AdEventListener {
    public void onLoaded() {
    }

    public void onLoadFailed(AdLoadError error) {
    }
}
