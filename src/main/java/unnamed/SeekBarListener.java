/*
 * Recomposites the editor preview on every move of the intensity bar. It reads and writes the
 * activity's fields directly: baseBitmap is drawn opaque, originalBitmap is painted over it with
 * the bar's progress as alpha, and the new bitmap becomes both resultBitmap and the image in
 * pictureView. Moves are ignored until a filter is selected and both bitmaps exist.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

/**
 * The intensity bar: redraws the result as the filter output at the bar's alpha over the photo.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Effectsapply_Activity_Sketch activity;

    public SeekBarListener(Effectsapply_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Bitmap base = activity.baseBitmap;
        // There is nothing to blend yet, so in this case the progress is not stored on the filter
        // either.
        if (activity.selectedFilter == null || base == null || activity.originalBitmap == null) {
            return;
        }
        // Stores the chosen intensity on the selected filter before drawing.
        activity.selectedFilter.alpha = progress;
        // Allocates a fresh bitmap on every move, sized to baseBitmap; originalBitmap is drawn at
        // the origin without scaling, so any part beyond these bounds is cut off.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0.0F, 0.0F, null);
        Paint paint = new Paint();
        // Alpha runs 0 to 255. For example, progress 64 gives each channel base + (overlay - base)
        // * 64 / 255, so a base of 200 under an overlay of 96 becomes about 174.
        paint.setAlpha(progress);
        canvas.drawBitmap(activity.originalBitmap, 0.0F, 0.0F, paint);
        // The composited bitmap becomes the activity's current result as well as the displayed
        // image.
        activity.resultBitmap = result;
        activity.pictureView.setImageBitmap(result);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
