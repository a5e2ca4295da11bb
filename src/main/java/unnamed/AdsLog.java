/*
 * Writes info-level messages to logcat under the tag "Ads".
 */
package unnamed;

import android.util.Log;

/** Ads logging. */
public final class AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }
}
