package pixels.pencilsketch.sketchphotomaker.activity;

import unnamed.gv;
import unnamed.h0;

/**
 * Passed to the ad loader in Output_Activity_Sketch; its only override is empty.
 */
public final class AdLoadListener extends h0 {
    @Override
    public final void c(gv adResult) {
    }
}
