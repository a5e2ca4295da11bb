/*
 * Ad event listener whose onLoadFailed override is empty, so load failures are ignored.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import unnamed.AdEventListener;
import unnamed.AdLoadError;

public final class AdLoadListener extends AdEventListener {
    @Override
    public final void onLoadFailed(AdLoadError adResult) {
    }
}
