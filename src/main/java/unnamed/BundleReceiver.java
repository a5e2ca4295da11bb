/*
 * Callback for the Bundle answer of an asynchronous call.
 */
package unnamed;

import android.os.Bundle;

public interface BundleReceiver {
    /** Gets the answer, or null when the call failed. */
    void receive(Bundle bundle);
}
