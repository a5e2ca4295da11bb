package unnamed;

import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

public final class BackClickListener implements View.OnClickListener {
    public final Effectsapply_Activity_Sketch activity;

    public BackClickListener(Effectsapply_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
