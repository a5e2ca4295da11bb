package unnamed;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Shares the output through WhatsApp.
 */
public final class s30 extends ShareTargetListener {
    public s30(Output_Activity_Sketch activity) {
        super(activity, "2");
    }
}
