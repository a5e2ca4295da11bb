/*
 * Sends the creation at the activity's current position to another app. It builds a content URI
 * for the creation's file through the app's FileProvider and wraps an ACTION_SEND intent in a
 * chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import pixels.pencilsketch.sketchphotomaker.activity.Share_Creation_Sketch;

/**
 * Shares the shown creation through a chooser.
 */
public final class ShareCreationClickListener implements View.OnClickListener {
    public final Share_Creation_Sketch activity;

    public ShareCreationClickListener(Share_Creation_Sketch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(activity.images.get(activity.position).getImageUrl());
        // The authority is the package name plus .provider and must match a declared FileProvider
        // whose paths cover the file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share File"));
    }
}
