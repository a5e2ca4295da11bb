/*
 * Shows one saved creation full-size, picked by the "position" extra from a copy of
 * BaseActivity.globals.creationList, and hands this activity to the share, delete and back click
 * listeners.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;


import java.io.File;
import java.util.ArrayList;

import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;
import pixels.pencilsketch.sketchphotomaker.model.PicImage;

import unnamed.BackClickListener;
import unnamed.DeleteCreationClickListener;
import unnamed.ShareCreationClickListener;

public class Share_Creation_Sketch extends BaseActivity {
    /**
     * Stays 0 when the caller passes no "position" extra.
     */
    public int position = 0;
    public ImageView imageView;
    public ImageView navButton;
    public ArrayList<PicImage> images = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.share_my_creation_sketch);
        this.navButton = findViewById(R.id.iv_nav_button);
        this.imageView = findViewById(R.id.ivQuote);
        this.position = getIntent().getIntExtra("position", 0);
        this.images.clear();
        // Copies the entries into this activity's own list, so a later clear of the shared list
        // leaves images intact.
        this.images.addAll(BaseActivity.globals.creationList);
        findViewById(R.id.iv_nav_share).setOnClickListener(new ShareCreationClickListener(this));
        findViewById(R.id.iv_nav_del).setOnClickListener(new DeleteCreationClickListener(this));
        this.navButton.setOnClickListener(new BackClickListener(this));

        // position must be between 0 and size minus 1, or get throws IndexOutOfBoundsException;
        // the image is read straight from the stored absolute path.
        this.imageView.setImageURI(Uri.fromFile(new File(this.images.get(this.position).getImageUrl())));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button goes back, then still passes the item to super.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
