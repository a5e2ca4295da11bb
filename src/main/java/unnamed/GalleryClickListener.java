/*
 * Turns a gallery tap into either an immediate start of the folder screen or a pending-request
 * flag on the home activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.AfterSplash_Activity_Sketch;
import pixels.pencilsketch.sketchphotomaker.nc_gallery.NC_Folader_Act;

/**
 * Opens the app's gallery when the permissions are granted; otherwise the permission answer opens
 * the system chooser.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final AfterSplash_Activity_Sketch activity;

    public GalleryClickListener(AfterSplash_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.checkPermissions()) {
            activity.startActivity(new Intent(activity, NC_Folader_Act.class));
        } else {
            activity.pendingGallery = true;
            // Clearing the other two flags leaves the gallery as the only pending request, so a
            // later permission answer acts on the last tap alone.
            activity.pendingCreations = activity.pendingCamera = false;
        }
    }
}
