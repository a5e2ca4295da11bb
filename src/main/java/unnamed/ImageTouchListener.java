/*
 * Implements a press-to-compare toggle on the editor's picture, swapping between its two stored
 * bitmaps according to the touch phase.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

/**
 * Shows the unfiltered photo while a finger is on the result, and the result again on release.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final Effectsapply_Activity_Sketch activity;

    public ImageTouchListener(Effectsapply_Activity_Sketch activity, Context context) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.pictureView.setImageBitmap(activity.baseBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.pictureView.setImageBitmap(activity.resultBitmap);
        }
        // Returning true claims the gesture, which is needed to receive the later UP.
        return true;
    }
}
