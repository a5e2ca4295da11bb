package unnamed;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Shares the output through Instagram.
 */
public final class u30 extends ShareTargetListener {
    public u30(Output_Activity_Sketch activity) {
        super(activity, "4");
    }
}
