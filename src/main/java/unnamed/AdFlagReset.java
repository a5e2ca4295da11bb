/*
 * Restores GlobalClass.adFlag to the text "true" each time it runs.
 */
package unnamed;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * Allows full-screen ads again after the pause that follows one.
 */
public final class AdFlagReset implements Runnable {
    @Override
    public void run() {
        GlobalClass.instance.adFlag = "true";
    }
}
