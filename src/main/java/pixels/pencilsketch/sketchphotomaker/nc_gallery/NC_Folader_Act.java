/*
 * Lists the device's image folders. onCreate queries every MediaStore image, derives each image's
 * folder path from its file path and bucket name, and groups the rows into ImageFolder entries
 * that count images and keep a thumbnail path. It then shows them in a one-column RecyclerView
 * through FolderAdapter, or shows the empty view when there are none. onFolderClick, the listener
 * handed to FolderAdapter, opens NC_ImageList_act with the folder's path and name. A granted
 * storage permission recreates the screen to repeat the query, and a local "meuFiltro" broadcast
 * finishes it.
 */
package pixels.pencilsketch.sketchphotomaker.nc_gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import pixels.pencilsketch.sketchphotomaker.R;

import unnamed.FolderAdapter;
import unnamed.GalleryItemListener;
import unnamed.ImageFolder;

public class NC_Folader_Act extends AppCompatActivity implements GalleryItemListener {
    public RecyclerView recyclerView;
    /**
     * Created once with the activity, so the instance registered in onCreate is the same one that
     * onDestroy unregisters.
     */
    public FolderCloseReceiver folderCloseReceiver = new FolderCloseReceiver();
    public FrameLayout adContainer;
    /**
     * Overwritten on each folder tap.
     */
    public Intent intent;
    public TextView no_pic;

    /**
     * Passes the folder path built in onCreate, which ends in "/". NC_ImageList_act uses it as a
     * SQL LIKE prefix, so the slash keeps a folder such as Camera from also matching Camera2.
     */
    @Override
    public final void onFolderClick(String folderPath, String folderName) {
        this.intent = new Intent(this, NC_ImageList_act.class);
        this.intent.putExtra("folderPath", folderPath);
        this.intent.putExtra("folderName", folderName);
        startActivity(this.intent);
    }

    /**
     * Image taps need no handling on this folder screen.
     */
    @Override
    public final void onImageClick(int i, ArrayList images) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nc_folders_act);
        // Asks for the permission unless it is granted. The query below still runs straight
        // away, before any answer; a grant then rebuilds the screen (onRequestPermissionsResult).
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }

        no_pic = findViewById(R.id.empty);
        adContainer = findViewById(R.id.ad_view_container);


        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.recyclerView = findViewById(R.id.folderRecycler);
        // Fails fast with a NullPointerException if the layout has no folderRecycler view.
        Objects.requireNonNull(this.recyclerView);
        // folders holds ImageFolder entries and folderPaths holds their path keys; both are added
        // to together, so each path appears once in each list.
        ArrayList folders = new ArrayList();
        ArrayList folderPaths = new ArrayList();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor query = null;
        String bucketColumn = "bucket_display_name";
        // Any exception stops the scan, a denied permission included. Folders collected so far are
        // still listed.
        try {
            // No selection and no sort order, so every image row comes back in the provider's
            // default order; _data holds the file path and bucket_display_name the folder name.
            query = getContentResolver().query(uri, new String[]{"_data", "_display_name", "bucket_display_name", "bucket_id"}, null, null, null);
            if (query != null) {
                query.moveToFirst();
            }
            ImageFolder folder;
            do {
                folder = new ImageFolder();
                query.getString(query.getColumnIndexOrThrow("_display_name"));
                String bucketName = query.getString(query.getColumnIndexOrThrow(bucketColumn));
                String imagePath = query.getString(query.getColumnIndexOrThrow("_data"));
                // An image outside a folder named by its bucket is skipped, not the rest of the scan.
                if (bucketName == null || !imagePath.contains(bucketName + "/")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                // Cuts the path at the last occurrence of the bucket name plus a slash:
                // /storage/emulated/0/DCIM/Camera/IMG_1.jpg with bucket Camera gives
                // /storage/emulated/0/DCIM/Camera/.
                sb.append(imagePath.substring(0, imagePath.lastIndexOf(bucketName + "/")));
                sb.append(bucketName);
                sb.append("/");
                String folderPath = sb.toString();
                // A linear search of folderPaths decides whether this folder was seen before.
                if (!folderPaths.contains(folderPath)) {
                    folderPaths.add(folderPath);
                    folder.path = folderPath;
                    folder.folderName = bucketName;
                    // The first image read becomes the thumbnail until later rows of the same
                    // folder replace it.
                    folder.thumbnailPath = imagePath;
                    folder.imageCount++;
                    folders.add(folder);
                } else {
                    // the folder is already known: update its latest image and count
                    for (int i = 0; i < folders.size(); i++) {
                        if (((ImageFolder) folders.get(i)).path.equals(folderPath)) {
                            ((ImageFolder) folders.get(i)).thumbnailPath = imagePath;
                            ((ImageFolder) folders.get(i)).imageCount++;
                        }
                    }
                }
            } while (query.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }

        // Logs one line per folder under the tag picture folders, for example: Camera and path =
        // /storage/emulated/0/DCIM/Camera/ 12.
        for (int index = 0; index < folders.size(); index++) {
            StringBuilder logText = new StringBuilder();
            logText.append(" and path = ");
            logText.append(((ImageFolder) folders.get(index)).path);
            logText.append(" ");
            logText.append(((ImageFolder) folders.get(index)).imageCount);
            Log.d("picture folders", ((ImageFolder) folders.get(index)).folderName + logText.toString());
        }
        // No adapter is set, and the empty text becomes visible.
        if (folders.isEmpty()) {
            no_pic.setVisibility(View.VISIBLE);
        } else {
            FolderAdapter folderAdapter = new FolderAdapter(folders, this, this);
            // A span count of 1 with vertical orientation gives a single column of folders.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            this.recyclerView.setAdapter(folderAdapter);
        }


        // Paired with the unregisterReceiver call in onDestroy. A broadcast with action "meuFiltro" finishes this
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(folderCloseReceiver, new IntentFilter("meuFiltro"));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; recreate reruns onCreate, so the media query repeats
        // with access granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, so no finish broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(folderCloseReceiver);
        super.onDestroy();
    }

    /**
     * A private inner class, so finish ends the enclosing folder screen.
     */
    private class FolderCloseReceiver extends BroadcastReceiver {
        private FolderCloseReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
