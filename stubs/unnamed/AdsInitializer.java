// Stand-in for Google Mobile Ads (not served here): SDK start-up, which has nothing to set up here.
package unnamed;

import android.content.Context;

public final class AdsInitializer {
    /**
     * Never calls the listener, unlike the SDK's initialize.
     */
    public static void initialize(Context context, AdsInitListener listener) {
    }
}
