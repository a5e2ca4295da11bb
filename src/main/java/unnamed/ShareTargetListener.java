/*
 * Binds one share code to one button: each click passes the stored code unchanged to the output
 * activity's shareImage, so every share button needs its own listener instance.
 */
package unnamed;

import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Shares the output through the target that its code names (see Output_Activity_Sketch.shareImage).
 */
public class ShareTargetListener implements View.OnClickListener {
    public final Output_Activity_Sketch activity;
    public final String code;

    public ShareTargetListener(Output_Activity_Sketch activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        activity.shareImage(code);
    }
}
