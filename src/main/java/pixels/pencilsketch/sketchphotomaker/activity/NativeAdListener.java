/*
 * Ad event listener that the home screen passes to its native ad loader; it overrides only
 * onLoadFailed.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import unnamed.AdEventListener;
import unnamed.AdLoadError;

public final class NativeAdListener extends AdEventListener {
    @Override
    public final void onLoadFailed(AdLoadError error) {
        // Load failures are ignored.
    }
}
