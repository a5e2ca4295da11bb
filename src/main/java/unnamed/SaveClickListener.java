package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;
import pixels.pencilsketch.sketchphotomaker.activity.Output_Activity_Sketch;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

/**
 * Stores a save action on the app object, then shows a full-screen ad first when one is loaded, or
 * saves right away.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final Effectsapply_Activity_Sketch activity;

    public SaveClickListener(Effectsapply_Activity_Sketch effectsapply_Activity) {
        this.activity = effectsapply_Activity;
    }

    // Saves the current result as a JPEG and opens the output screen.
    final class SaveImageAction implements SaveAction {
        SaveImageAction() {
        }

        public void saveImage() {
            SaveClickListener effectsapply_Activity = SaveClickListener.this;
            Effectsapply_Activity_Sketch effectsapply_Activity2 = effectsapply_Activity.activity;
            Objects.requireNonNull(effectsapply_Activity2);
            System.out.println("[devtest] saveCurrentImage");
            File file = new File(GlobalClass.creationsDir.getAbsolutePath());
            file.mkdirs();
            String path = file.getPath();
            String str = "/";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(path);
            stringBuilder.append(str);
            // Names are epoch seconds, so two saves in the same second get the same path.
            stringBuilder.append(Long.valueOf(System.currentTimeMillis() / 1000).toString());
            stringBuilder.append(".jpg");
            String stringBuilder2 = stringBuilder.toString();
            Log.e("savedfolder", "" + stringBuilder2);
            // Saves the result bitmap as a JPEG with quality 90.
            ImageUtils.saveBitmap(effectsapply_Activity2.resultBitmap, stringBuilder2, 90, effectsapply_Activity2);
            BaseActivity baseActivity = effectsapply_Activity2.activityRef;
            StringBuilder stringBuilder3 = TextBuilder.of("Image saved into ");
            // The toast shows the folder, not the file name.
            File folder = new File(GlobalClass.creationsDir.getAbsolutePath());
            folder.mkdirs();
            stringBuilder3.append(new File(folder.getPath()));
            Toast.makeText(baseActivity, stringBuilder3.toString(), Toast.LENGTH_SHORT).show();
            BaseActivity baseActivity2 = effectsapply_Activity2.activityRef;
            effectsapply_Activity2.startActivity(new Intent(baseActivity2, Output_Activity_Sketch.class).putExtra("file", stringBuilder2));
            // Finishing here means going back from the output screen does not return to this
            // screen.
            effectsapply_Activity2.finish();
        }
    }

    public void onClick(View view) {
        Effectsapply_Activity_Sketch effectsapply_Activity_Sketch = this.activity;
        GlobalClass globalClass = effectsapply_Activity_Sketch.globalApp;
        SaveImageAction saveAction = new SaveImageAction();
        // Stored before any ad is shown, so the ad callbacks, which receive globalClass, can reach
        // it later.
        globalClass.pendingAction = saveAction;
        // Two distinct literals never compare identical, so this branch does not run.
        if ("fix" == "yes") {
            if (globalClass.adFlag.equals("true")) {
                globalClass.adFlag = "false";
                // The flag goes back to "true" after 25,000 ms, or 25 seconds.
                new Handler().postDelayed(new AdFlagReset(), 25000);
                FullScreenAd interstitialAd = globalClass.fullScreenAd;
                if (interstitialAd != null) {
                    interstitialAd.show(effectsapply_Activity_Sketch);
                    globalClass.fullScreenAd.setCallback(new ThrottledAdCallback(globalClass));
                } else {
                    ((SaveImageAction) globalClass.pendingAction).saveImage();
                }
            } else {
                ((SaveImageAction) globalClass.pendingAction).saveImage();
            }
        } else if (globalClass.fullScreenAd != null) {
            FullScreenAd interstitialAd2 = globalClass.fullScreenAd;
            interstitialAd2.show(effectsapply_Activity_Sketch);
            globalClass.fullScreenAd.setCallback(new DirectAdCallback(globalClass));
        } else {
            ((SaveImageAction) globalClass.pendingAction).saveImage();
        }
    }
}
