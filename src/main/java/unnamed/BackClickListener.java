/*
 * Routes a tap through the activity's back handling, so any onBackPressed override runs, instead
 * of just finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Goes back from the screen that it is set on.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
