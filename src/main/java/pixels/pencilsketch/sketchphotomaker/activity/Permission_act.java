/*
 * Gets write storage, read storage and camera permissions before the app goes on. Tapping the
 * click view runs checkPermissions, which requests only the missing ones under request code 2000
 * and returns true only when none is missing. Full success, either straight from that tap or from
 * onRequestPermissionsResult, stores "per" as true in the default SharedPreferences, opens
 * AfterSplash_Activity_Sketch in a new task and finishes. On a denial, the result handler shows
 * either a rationale dialog whose OK asks again or a toast pointing to settings.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pixels.pencilsketch.sketchphotomaker.R;

public class Permission_act extends AppCompatActivity {
    /**
     * Set to this in onCreate; checkPermissions and the dialogs use it as their Context, so it
     * must be set before either runs.
     */
    public Permission_act activity;
    public Intent intent;
    /**
     * Default preferences, loaded in onCreate before any success path writes "per".
     */
    public SharedPreferences prefs;

    public final boolean checkPermissions() {
        int hasWriteExternalStoragePermission =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readExternalStorage =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        List<String> permissions = new ArrayList<>();

        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            // 2000 must match the check in onRequestPermissionsResult, or the answer is ignored.
            ActivityCompat.requestPermissions(this, params, 2000);
            // False means the answer comes later, asynchronously, through
            // onRequestPermissionsResult.
            return false;
        }

        return true;
    }


    @Override
    @TargetApi(23)
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2000) {
            // Maps each permission name to its boxed grant result.
            Map hashMap = new HashMap();

            // Each starts at 0, which is PERMISSION_GRANTED, because any permission left out of
            // this request was already granted when checkPermissions ran. If only CAMERA was
            // requested and denied, the map holds 0, 0 and -1, and the check below fails.
            hashMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
            hashMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
            hashMap.put(Manifest.permission.CAMERA, 0);
            // An interrupted request delivers empty arrays; then nothing happens and the screen
            // stays.
            if (grantResults.length > 0) {
                // The platform delivers permissions and grantResults with equal length.
                for (int i = 0; i < permissions.length; i++) {
                    hashMap.put(permissions[i], grantResults[i]);
                }
                // All three must equal PERMISSION_GRANTED; any other value leads to the denial
                // handling.
                if (((Integer) hashMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)).intValue() != PackageManager.PERMISSION_GRANTED || ((Integer) hashMap.get(Manifest.permission.READ_EXTERNAL_STORAGE)).intValue() != PackageManager.PERMISSION_GRANTED || ((Integer) hashMap.get(Manifest.permission.CAMERA)).intValue() != PackageManager.PERMISSION_GRANTED) {
                    // shouldShowRequestPermissionRationale is false after the user picks don't ask
                    // again, so that case falls through to the settings toast.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // Ask again when the positive button is pressed.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Only the permissions still missing are requested again,
                                    // under the same request code.
                                    Permission_act.this.checkPermissions();
                                }
                            }
                        };
                        // OK and Cancel share one listener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomDialogTheme);
                        builder.setMessage("Permission required for this app");
                        builder.setPositiveButton("OK", dialogListener);
                        builder.setNegativeButton("Cancel", dialogListener);
                        builder.create().show();
                        return;
                    }

                    Toast.makeText(this.activity, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    return;

                }
                // Same success steps as the button handler in onCreate; keep both in step.
                prefs.edit().putBoolean("per", true).apply();
                intent = new Intent(activity, AfterSplash_Activity_Sketch.class);
                // FLAG_ACTIVITY_NEW_TASK is added to the intent's flags; this activity then
                // finishes, so back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        setContentView(R.layout.activity_permission);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((TextView) findViewById(R.id.click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // True when all three were already granted, so navigation happens at once;
                // otherwise it waits for the result callback.
                if (Permission_act.this.checkPermissions()) {
                    Permission_act.this.prefs.edit().putBoolean("per", true).apply();
                    Permission_act.this.intent = new Intent(Permission_act.this.activity, AfterSplash_Activity_Sketch.class);
                    Permission_act.this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Permission_act.this.startActivity(Permission_act.this.intent);
                    Permission_act.this.finish();
                }
            }
        });
    }
}
