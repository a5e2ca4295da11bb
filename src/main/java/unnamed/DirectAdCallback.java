/*
 * Connects the ad's dismiss event to the shared pending save action, so pendingAction must be set
 * before the ad closes.
 */
package unnamed;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * Runs the pending save once the full-screen ad closes.
 */
public class DirectAdCallback extends FullScreenAdCallback {
    public final GlobalClass globalClass;

    public DirectAdCallback(GlobalClass globalClass) {
        this.globalClass = globalClass;
    }

    @Override
    public void onAdDismissed() {
        globalClass.pendingAction.saveImage();
    }
}
