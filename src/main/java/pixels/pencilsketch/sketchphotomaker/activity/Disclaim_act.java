/*
 * Disclaimer screen with two buttons. Txt_Yes only closes it, while Txt_No stores the "inst" flag
 * in the default shared preferences and moves on to Permission_act, finishing this screen.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pixels.pencilsketch.sketchphotomaker.R;

public class Disclaim_act extends AppCompatActivity {
    public Disclaim_act activity;
    public TextView yesbtn;
    public TextView nobtn;
    public Intent intent;
    public TextView msg;
    public SharedPreferences prefs = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_disclaim);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.yesbtn = findViewById(R.id.Txt_Yes);
        this.nobtn = findViewById(R.id.Txt_No);
        this.msg = findViewById(R.id.textmsg);
        this.yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Disclaim_act.this.finish();
            }
        });
        this.nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // apply updates the stored value at once and writes it to disk in the background,
                // before the next screen starts.
                Disclaim_act.this.prefs.edit().putBoolean("inst", true).apply();
                Disclaim_act disclaimAct = Disclaim_act.this;
                disclaimAct.intent = new Intent(disclaimAct.activity, Permission_act.class);
                disclaimAct.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                disclaimAct.startActivity(disclaimAct.intent);
                // Finishing here keeps back from returning to the disclaimer.
                disclaimAct.finish();
            }
        });
        // LinkMovementMethod makes links in the message text tappable.
        this.msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
