package unnamed;

import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;

/**
 * Leaves the output screen.
 */
public final class v30 implements View.OnClickListener {
    public final Output_Activity_Sketch activity;

    public v30(Output_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
