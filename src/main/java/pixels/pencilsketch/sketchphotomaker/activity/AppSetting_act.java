/*
 * Settings screen that shows the installed version name and wires four controls in onCreate: back,
 * rate, share and privacy policy.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import pixels.pencilsketch.sketchphotomaker.ActivityPrivacyPolicy;
import pixels.pencilsketch.sketchphotomaker.R;

public class AppSetting_act extends AppCompatActivity {

    public AppSetting_act activity;
    public TextView tvVersion;
    public LinearLayoutCompat llRate, llShare, llPrivacy;
    public ImageView imgBack;
    /**
     * Time of the last accepted privacy-policy tap in elapsedRealtime milliseconds, starting at 0.
     */
    public long mLastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.setting_act);
        this.tvVersion = findViewById(R.id.tvVersion);
        this.llRate = findViewById(R.id.llRate);
        this.llShare = findViewById(R.id.llShare);
        this.llPrivacy = findViewById(R.id.llPer);
        this.imgBack = findViewById(R.id.imgback);
        try {
            // If the package lookup fails, the exception is only printed and the version view
            // keeps its layout text.
            PackageInfo pInfo = this.activity.getPackageManager().getPackageInfo(getPackageName(), 0);
            this.tvVersion.setText(String.valueOf(pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppSetting_act.this.onBackPressed();
            }
        });
        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as its own document task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // The fallback retries the same address with a plain view intent, without the
                    // flags.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within 1.5 seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent in = new Intent(getApplicationContext(), ActivityPrivacyPolicy.class);
                // The intent is started with FLAG_ACTIVITY_NEW_TASK.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharIntent = new Intent();
                sharIntent.setAction("android.intent.action.SEND");
                // The shared text is the app name, a newline, and the store link for this package.
                // It is sent as plain text without a chooser.
                sharIntent.putExtra("android.intent.extra.TEXT", (((AppSetting_act.this.getString(R.string.app_name)) + "\nInstall Now : https://play.google.com/store/apps/details?id=") + AppSetting_act.this.getPackageName()));
                sharIntent.setType("text/plain");
                AppSetting_act.this.startActivity(sharIntent);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
