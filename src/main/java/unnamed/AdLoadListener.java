/*
 * Holds a reference to the editor screen for as long as the ad keeps this listener.
 */
package unnamed;

import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

/**
 * The editor's banner listener; the inherited no-op callbacks are all it needs.
 */
public final class AdLoadListener extends AdEventListener {
    public final Effectsapply_Activity_Sketch activity;

    public AdLoadListener(Effectsapply_Activity_Sketch activity) {
        this.activity = activity;
    }
}
