/*
 * Click handler for the after-splash screen: every click starts AppSetting_act from that activity
 * through an explicit intent with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pixels.pencilsketch.sketchphotomaker.activity.AfterSplash_Activity_Sketch;
import pixels.pencilsketch.sketchphotomaker.activity.AppSetting_act;

/**
 * Opens the settings screen, with its rate, share and privacy entries.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final AfterSplash_Activity_Sketch activity;

    public SettingsClickListener(AfterSplash_Activity_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No flags are set, so each click starts another instance.
        activity.startActivity(new Intent(activity, AppSetting_act.class));
    }
}
