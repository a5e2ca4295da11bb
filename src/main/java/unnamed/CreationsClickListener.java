/*
 * Forwards a tap on the home screen's creations control to openCreations, and keeps a reference to
 * the activity for the listener's lifetime.
 */
package unnamed;

import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.AfterSplash_Activity_Sketch;

public final class CreationsClickListener implements View.OnClickListener {
    public final AfterSplash_Activity_Sketch activity;

    public CreationsClickListener(AfterSplash_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openCreations();
    }
}
