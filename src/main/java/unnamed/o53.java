package unnamed;

import android.util.Log;

/** Ads logging. */
public final class o53 {
    public static void k(String message) {
        Log.i("Ads", message);
    }
}
