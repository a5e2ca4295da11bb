/*
 * Handles the viewer's ready event for the editor and ignores every other viewer event.
 */
package unnamed;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;

import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

/**
 * Once the preview is ready, records its zoom and centre and loads the filter list from
 * filters.json in the assets.
 */
public final class ImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final Effectsapply_Activity_Sketch activity;

    public ImageEventListener(Effectsapply_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.zoomLevel = activity.previewView.getScale();
        activity.touchPoint = activity.previewView.getCenter();
        // Returning here when the list already has items stops a repeated ready event from adding
        // every filter again.
        if (!activity.filters.isEmpty()) {
            return;
        }
        try (InputStream in = activity.getAssets().open("filters.json")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole file as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                activity.filters.add(activity.new FilterItem(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after an error, so the list shows whichever filters parsed.
        activity.filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageLoaded() {
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
