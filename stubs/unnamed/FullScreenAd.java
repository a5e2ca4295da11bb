// Stand-in for Google Mobile Ads (not served here): a full-screen ad, closed by dismiss().
package unnamed;

import android.app.Activity;

public class FullScreenAd {
    public boolean showing;
    private FullScreenAdCallback callback;

    public void setCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Nothing is displayed here, unlike the SDK's full-screen ad.
        showing = true;
    }

    /** Closes a showing ad and tells the callback. */
    public void dismiss() {
        if (showing) {
            showing = false;
            if (callback != null) {
                callback.onAdDismissed();
            }
        }
    }
}
