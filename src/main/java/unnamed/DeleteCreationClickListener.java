/*
 * Removes the creation currently shown from disk, using its path, and leaves the screen.
 */
package unnamed;

import android.view.View;

import java.io.File;

import pixels.pencilsketch.sketchphotomaker.activity.Share_Creation_Sketch;

/**
 * Deletes the shown creation's file and closes the screen; the list reloads when it resumes.
 */
public final class DeleteCreationClickListener implements View.OnClickListener {
    public final Share_Creation_Sketch activity;

    public DeleteCreationClickListener(Share_Creation_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Relies on the activity's current position being a valid index into images. The in-memory
        // list itself is not changed here.
        new File(activity.images.get(activity.position).getImageUrl()).delete();
        activity.finish();
    }
}
