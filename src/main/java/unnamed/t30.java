package unnamed;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Shares the output through Facebook.
 */
public final class t30 extends ShareTargetListener {
    public t30(Output_Activity_Sketch activity) {
        super(activity, "3");
    }
}
