/*
 * Chooses the next screen from two stored flags, starts it and ends itself, without showing a
 * layout of its own.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: a fresh install opens the disclaimer, then the permission screen, then the home
 * screen, as the "inst" and "per" flags in the default preferences say.
 */
public class Splash_Activity_Sketch extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Class<?> next = AfterSplash_Activity_Sketch.class;
        // The checks run in order, so an install without "inst" goes to the disclaimer even when
        // "per" is already true. Both flags read as false when they are absent.
        if (!prefs.getBoolean("inst", false)) {
            next = Disclaim_act.class;
        } else if (!prefs.getBoolean("per", false)) {
            next = Permission_act.class;
        }
        startActivity(new Intent(this, next));
        // Finishing right after starting keeps the splash out of the back stack.
        finish();
    }
}
