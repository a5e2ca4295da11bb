/*
 * Holds the process-wide state that the screens read and write: the photo being edited, the list
 * of creations, a pending save action and the ad flag. onCreate publishes the instance and the
 * save folder before any activity starts, so these statics are valid only after it has run.
 */
package pixels.pencilsketch.sketchphotomaker;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import pixels.pencilsketch.sketchphotomaker.model.PicImage;

import unnamed.FullScreenAd;
import unnamed.SaveAction;

/**
 * The application object, named in the manifest: the state that the screens share.
 */
public class GlobalClass extends Application {
    public static GlobalClass instance;
    /**
     * The folder where sketches are saved and listed, under the public Pictures folder.
     */
    public static File creationsDir;
    /**
     * The photo being edited.
     */
    public Uri imageUri;
    public ArrayList<PicImage> creationList = new ArrayList<>();
    public SaveAction pendingAction;
    /**
     * Kept as the text "true" rather than as a boolean, and AdFlagReset writes that same text
     * back.
     */
    public String adFlag = "true";
    /**
     * Stays null: nothing loads a full-screen ad.
     */
    public FullScreenAd fullScreenAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // Other classes, such as AdFlagReset and BitmapStore, reach this object through this
        // static field.
        instance = this;
        creationsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PencilSketch");
    }
}
