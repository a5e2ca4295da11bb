/*
 * Shows the policy layout as a single screen with one back control.
 */
package pixels.pencilsketch.sketchphotomaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy, kept as local text in the layout.
 */
public class ActivityPrivacyPolicy extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Closing with finish rather than onBackPressed sets no result and simply drops this
        // screen from the stack.
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
    }
}
