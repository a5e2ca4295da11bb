package unnamed;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * Runs the pending save once the full-screen ad closes.
 */
public final class ThrottledAdCallback extends FullScreenAdCallback {
    public final GlobalClass globalClass;

    public ThrottledAdCallback(GlobalClass globalClass) {
        this.globalClass = globalClass;
    }

    @Override
    public void onAdDismissed() {
        globalClass.pendingAction.saveImage();
    }
}
