package unnamed;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Shares the output through the share chooser.
 */
public final class r30 extends ShareTargetListener {
    public r30(Output_Activity_Sketch activity) {
        super(activity, "1");
    }
}
