/*
 * Click handler for the effects screen that stores a save action on the shared app object, then
 * either shows the full-screen ad with a callback or saves at once. The save writes resultBitmap
 * as a JPEG named by epoch seconds into creationsDir, shows a toast naming the folder, opens the
 * output screen with the file path and finishes the current screen.
 */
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

public final class SaveClickListener implements View.OnClickListener {
    public final Effectsapply_Activity_Sketch activity;

    public SaveClickListener(Effectsapply_Activity_Sketch activity) {
        this.activity = activity;
    }

    // Saves the current result as a JPEG and opens the output screen.
    final class SaveImageAction implements SaveAction {
        SaveImageAction() {
        }

        public void saveImage() {
            Objects.requireNonNull(activity);
            System.out.println("[devtest] saveCurrentImage");
            File file = new File(GlobalClass.creationsDir.getAbsolutePath());
            file.mkdirs();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(file.getPath());
            stringBuilder.append("/");
            // Whole seconds since the epoch name the file, so two saves within one second get the
            // same path.
            stringBuilder.append(Long.valueOf(System.currentTimeMillis() / 1000).toString());
            stringBuilder.append(".jpg");
            String filePath = stringBuilder.toString();
            Log.e("savedfolder", "" + filePath);
            ImageUtils.saveBitmap(activity.resultBitmap, filePath, 90, activity);
            StringBuilder message = TextBuilder.of("Image saved into ");
            File folder = new File(GlobalClass.creationsDir.getAbsolutePath());
            folder.mkdirs();
            message.append(new File(folder.getPath()));
            Toast.makeText(activity.activityRef, message.toString(), Toast.LENGTH_SHORT).show();
            // The path travels in the file extra; finish removes this screen after the output
            // screen is launched.
            activity.startActivity(new Intent(activity.activityRef, Output_Activity_Sketch.class).putExtra("file", filePath));
            activity.finish();
        }
    }

    public void onClick(View view) {
        GlobalClass globalClass = this.activity.globalApp;
        SaveImageAction saveAction = new SaveImageAction();
        // The action is stored before any ad is shown, on the app object that the ad callbacks are
        // given.
        globalClass.pendingAction = saveAction;
        // Two distinct literals never compare identical, so this branch does not run.
        if ("fix" == "yes") {
            if (globalClass.adFlag.equals("true")) {
                globalClass.adFlag = "false";
                // Schedules AdFlagReset on this thread's Handler 25000 ms after clearing the flag.
                new Handler().postDelayed(new AdFlagReset(), 25000);
                FullScreenAd interstitialAd = globalClass.fullScreenAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    globalClass.fullScreenAd.setCallback(new ThrottledAdCallback(globalClass));
                } else {
                    globalClass.pendingAction.saveImage();
                }
            } else {
                globalClass.pendingAction.saveImage();
            }
        } else if (globalClass.fullScreenAd != null) {
            globalClass.fullScreenAd.show(activity);
            globalClass.fullScreenAd.setCallback(new DirectAdCallback(globalClass));
        } else {
            globalClass.pendingAction.saveImage();
        }
    }
}
