/*
 * Lists saved creations from GlobalClass.creationsDir in a two-column grid, newest first.
 * loadCreations rebuilds the creations list on create and on every resume, dropping and deleting
 * "temp" files, then refreshes the adapter and emptyView. CreationsAdapter binds thumbnails from
 * that same list through Glide. A tap copies the list into BaseActivity.globals.creationList and
 * opens Share_Creation_Sketch at the tapped position. Back and up restart
 * AfterSplash_Activity_Sketch, while the nav button only finishes.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;
import pixels.pencilsketch.sketchphotomaker.model.PicImage;


public class List_CreationsActivity_Sketch extends AppCompatActivity {

    public Intent shareIntent;
    /**
     * Last directory listing, sorted in place; null until loadCreations finds the directory.
     */
    public File[] files = null;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter always
     * reads this one instance.
     */
    public ArrayList<PicImage> creations = new ArrayList<>();
    public CreationsAdapter adapter;
    public ImageView navButton;
    public RecyclerView recyclerView;
    public TextView emptyView;

    public FrameLayout adContainer;

    /**
     * Rebuilds creations from disk and refreshes the grid; adapter and emptyView must already
     * exist, since both are used even when the directory is missing.
     */
    public final void loadCreations() {
        this.creations.clear();
        if (GlobalClass.creationsDir.isDirectory()) {
            File[] listFiles = GlobalClass.creationsDir.listFiles();
            this.files = listFiles;
            // Sorting the array that this.files holds means the loop below walks newest first:
            // files modified at 100 and 200 come out as 200, then 100.
            Arrays.sort(listFiles, new FileDateComparator());
            int i = 0;
            while (true) {
                File[] fileArr = this.files;
                if (i >= fileArr.length) {
                    break;
                }
                // Leftover temporary files are removed instead of listed.
                if (fileArr[i].getName().contains("temp")) {
                    // The delete result is ignored, and the match is a substring test anywhere in
                    // the name.
                    this.files[i].delete();
                } else {
                    PicImage picImage = new PicImage();
                    // Image and thumbnail point to the same absolute path, so the grid loads full
                    // files as thumbnails.
                    picImage.setImageUrl(this.files[i].getAbsolutePath());
                    picImage.setThumbUrl(this.files[i].getAbsolutePath());
                    this.creations.add(picImage);
                }
                i++;
            }
        }
        // Also runs when the directory is missing, so a list emptied by clear() is redrawn.
        this.adapter.notifyDataSetChanged();
        // An empty or missing directory shows emptyView.
        if (this.creations.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The home screen is restarted whenever this screen is left by back.
        Intent intent = new Intent(this, AfterSplash_Activity_Sketch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.list_my_creation_sketch);
        this.navButton = findViewById(R.id.iv_nav_button);
        this.recyclerView = findViewById(R.id.rvSketches);
        this.emptyView = findViewById(R.id.tvError);
        this.navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike back and up, this only finishes and does not restart the home screen.
                List_CreationsActivity_Sketch.this.finish();
            }
        });
        // The adapter is created and attached before loadCreations, which calls
        // notifyDataSetChanged on it.
        this.adapter = new CreationsAdapter();
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        adContainer = findViewById(R.id.ad_view_container);

        // onResume runs right after onCreate, so on first launch the directory is read twice.
        loadCreations();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up button is handled; other items are left unhandled.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        Intent intent = new Intent(this, AfterSplash_Activity_Sketch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here makes files added or removed while another screen was on top show on
        // return.
        loadCreations();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Raw adapter that reads the outer creations list directly, so its count and bindings always
     * match the last loadCreations.
     */
    public final class CreationsAdapter extends RecyclerView.Adapter {
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CreationViewHolder holder = (CreationViewHolder) viewHolder;
            PicImage item = List_CreationsActivity_Sketch.this.creations.get(i);
            List_CreationsActivity_Sketch activity = List_CreationsActivity_Sketch.this;
            if (activity != null) {
                // Glide.with(activity) ties the request to the activity lifecycle, and into()
                // replaces any load still pending on a reused holder's view.
                Glide.with(activity).load(item.getThumbUrl()).into(holder.imageView);
            }
        }

        @Override
        public final int getItemCount() {
            return List_CreationsActivity_Sketch.this.creations.size();
        }

        @Override
        public final CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CreationViewHolder(LayoutInflater.from(List_CreationsActivity_Sketch.this).inflate(R.layout.item_quote, viewGroup, false));
        }

        public final class CreationViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public CreationViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.ivQuote);
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Each tap copies the current creations into the shared creationList, which
                        // Share_Creation_Sketch indexes by the position extra; both lists must keep
                        // the same order, also after a reload (holders are reused, not rebuilt).
                        BaseActivity.globals.creationList.clear();
                        BaseActivity.globals.creationList.addAll(List_CreationsActivity_Sketch.this.creations);
                        List_CreationsActivity_Sketch.this.shareIntent = new Intent(List_CreationsActivity_Sketch.this, Share_Creation_Sketch.class);
                        // getAdapterPosition is read at tap time, so it follows rebinding; it
                        // returns RecyclerView.NO_POSITION (-1) while the adapter is mid-update.
                        List_CreationsActivity_Sketch.this.shareIntent.putExtra("position", CreationViewHolder.this.getAdapterPosition());
                        List_CreationsActivity_Sketch activity = List_CreationsActivity_Sketch.this;
                        activity.startActivity(activity.shareIntent);
                    }
                });
            }
        }
    }
}
