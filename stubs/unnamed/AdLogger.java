// Stand-in for Google Mobile Ads (not served here): the SDK's logger, writing to android.util.Log.
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void error(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void warn(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
