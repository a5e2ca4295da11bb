package unnamed;

import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.Share_Creation_Sketch;

/**
 * Goes back from the creation.
 */
public final class ce0 implements View.OnClickListener {
    public final Share_Creation_Sketch activity;

    public ce0(Share_Creation_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
