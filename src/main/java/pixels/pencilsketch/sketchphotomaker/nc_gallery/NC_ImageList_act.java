/*
 * Shows the images directly inside one folder and passes the image chosen through onImageClick to
 * uCrop, then to the effects screen. onCreate reads the folderName and folderPath extras that
 * NC_Folader_Act passes, queries MediaStore for files under that path but not in its subfolders,
 * reverses the rows, and hands them to ImageAdapter with this activity as listener. onImageClick
 * crops into a cache file, and onActivityResult stores the cropped Uri on the GlobalClass instance
 * and starts Effectsapply_Activity_Sketch. A local "meuDisplay" broadcast finishes the screen.
 */
package pixels.pencilsketch.sketchphotomaker.nc_gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.activity.Effectsapply_Activity_Sketch;

import unnamed.GalleryItemListener;
import unnamed.ImageAdapter;
import unnamed.ImageItem;

public class NC_ImageList_act extends AppCompatActivity implements GalleryItemListener {
    public RecyclerView imageListRecycler;
    /**
     * Starts empty in onCreate and is then replaced by the loaded, reversed list that the adapter
     * is given.
     */
    public ArrayList<ImageItem> list;
    public ImageCloseReceiver imageCloseReceiver = new ImageCloseReceiver();
    public ProgressBar progressBar;
    public Intent intent;
    /**
     * Set first in onCreate; UCrop starts from it, so the crop result returns to this activity's
     * onActivityResult.
     */
    public NC_ImageList_act currentActivity;
    /**
     * Holds GlobalClass.instance; onActivityResult writes the cropped image Uri to it.
     */
    public GlobalClass globalClass;
    public String folderPath;

    /**
     * Folder taps need no handling on this image screen.
     */
    @Override
    public final void onFolderClick(String folderPath, String folderName) {
    }

    /**
     * i indexes images, and that entry's imagePath is the file to be cropped.
     */
    @Override
    public final void onImageClick(int i, ArrayList images) {

        Uri destinationUri;
        Log.e("MyNewPath", String.valueOf(((ImageItem) images.get(i)).imagePath));
        Uri sourceUri = Uri.fromFile(new File(String.valueOf(Uri.parse(((ImageItem) images.get(i)).imagePath))));
        StringBuilder sb = new StringBuilder();
        sb.append("Crop");
        sb.append(new Date(System.currentTimeMillis()));
        // The name is Crop followed by Date.toString, which changes each second, and the file sits
        // in the app's cache directory.
        File file = new File(getCacheDir(), sb.toString());
        destinationUri = Uri.fromFile(file);

        UCrop.Options options = new UCrop.Options();
        // Quality 100 keeps the cropped image at maximum compression quality.
        options.setCompressionQuality(100);
        // Free-style crop lets the user change the crop frame's aspect ratio.
        options.setFreeStyleCropEnabled(true);

        options.setStatusBarColor(Color.parseColor("#FF2439"));
        options.setToolbarColor(Color.parseColor("#FF2439"));
        options.setActiveControlsWidgetColor(Color.parseColor("#009306"));

        options.setRootViewBackgroundColor(Color.parseColor("#FFFFFF"));
        options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"));

        // One column and one row leave no inner grid lines in the crop frame.
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);


        // Launches the crop screen with request code UCrop.REQUEST_CROP, which onActivityResult
        // checks.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(currentActivity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed crops do nothing.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (!(data == null || UCrop.getOutput(data) == null)) {
                // Stored on the shared GlobalClass instance before Effectsapply_Activity_Sketch is
                // started.
                this.globalClass.imageUri = UCrop.getOutput(data);
                this.intent = new Intent(this, Effectsapply_Activity_Sketch.class);
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(this.intent);

            }

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.currentActivity = this;
        setContentView(R.layout.nc_image_display_act);
        // Assigned before any crop can start, so onActivityResult always finds it set.
        this.globalClass = GlobalClass.instance;

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.foldername)).setText(getIntent().getStringExtra("folderName"));
        // Null when started without the extra. The LIKE patterns then start with "null".
        this.folderPath = getIntent().getStringExtra("folderPath");

        this.list = new ArrayList();

        this.imageListRecycler = findViewById(R.id.recyclerImage);
        Objects.requireNonNull(this.imageListRecycler);

        this.progressBar = findViewById(R.id.loader);

        // The list was just created, so this load runs on every onCreate.
        if (this.list.isEmpty()) {
            this.progressBar.setVisibility(View.VISIBLE);
            String path = this.folderPath;
            ArrayList images = new ArrayList();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The path is a prefix, and paths with a further "/" (subfolders) are left out. Any % or
            // _ in the path acts as a wildcard.
            Cursor query = getContentResolver().query(uri, new String[]{"_data", "_display_name", "_size"}, "_data like ? and _data not like ? ", new String[]{path + "%", path + "%/%"}, null);
            try {
                query.moveToFirst();
                do {
                    ImageItem item = new ImageItem();
                    query.getString(query.getColumnIndexOrThrow("_display_name"));
                    // Only _data is stored on the item.
                    item.imagePath = query.getString(query.getColumnIndexOrThrow("_data"));
                    query.getString(query.getColumnIndexOrThrow("_size"));
                    images.add(item);
                } while (query.moveToNext());
                // newest images first
                ArrayList reversed = new ArrayList();
                // Walks from the last index down to 0, so rows read as A, B, C end as C, B, A.
                for (int size = images.size() - 1; size > -1; size--) {
                    reversed.add((ImageItem) images.get(size));
                }
                // An exception before this point leaves images holding the rows read so far, in
                // cursor order.
                images = reversed;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            this.list = images;
            ImageAdapter imageAdapter = new ImageAdapter(this.list, this, this);
            // A span count of 3 with vertical orientation gives a three-column grid.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            this.imageListRecycler.setLayoutManager(staggeredGridLayoutManager);
            this.imageListRecycler.setAdapter(imageAdapter);
            // Hidden again once the adapter is set.
            this.progressBar.setVisibility(View.GONE);
        }
        // Paired with the unregisterReceiver call in onDestroy. A broadcast with action "meuDisplay" finishes this
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(imageCloseReceiver, new IntentFilter("meuDisplay"));
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imageCloseReceiver);
        super.onDestroy();
    }

    /**
     * A private inner class, so finish ends the enclosing image screen.
     */
    private class ImageCloseReceiver extends BroadcastReceiver {
        private ImageCloseReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
