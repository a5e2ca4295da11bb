// Stand-in for the uCrop library (not served here): starts UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "ucrop.InputUri", EXTRA_OUTPUT_URI = "ucrop.OutputUri";
    public static final String EXTRA_QUALITY = "ucrop.CompressionQuality";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings; only the quality is used here. */
    public static class Options {
        public final Bundle bundle = new Bundle();

        public void setCompressionQuality(int quality) { bundle.putInt(EXTRA_QUALITY, quality); }
        /**
         * These keys are stored, but the stub UCropActivity reads only the quality, whereas
         * uCrop's activity applies them to its crop screen.
         */
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("FreeStyleCrop", enabled); }
        public void setStatusBarColor(int color) { bundle.putInt("StatusBarColor", color); }
        public void setToolbarColor(int color) { bundle.putInt("ToolbarColor", color); }
        public void setActiveControlsWidgetColor(int color) { bundle.putInt("ActiveControlsWidgetColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("ToolbarWidgetColor", color); }
        public void setCropGridColumnCount(int count) { bundle.putInt("CropGridColumnCount", count); }
        public void setCropGridRowCount(int count) { bundle.putInt("CropGridRowCount", count); }
        public void setRootViewBackgroundColor(int color) { bundle.putInt("RootViewBackgroundColor", color); }
    }
}
