// Stand-in for Google Mobile Ads (not served here): full-screen ad events.
package unnamed;

public abstract class FullScreenAdCallback {
    /** Called when the ad closes. */
    public abstract void onAdDismissed();
}
