/*
 * Loads each image path with Glide into its cell and reports a tap with the position and the whole
 * backing list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pixels.pencilsketch.sketchphotomaker.R;

/**
 * The images of one gallery folder.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final ArrayList<ImageItem> images;
    public final Context context;
    public final GalleryItemListener listener;

    public ImageAdapter(ArrayList<ImageItem> images, Context context, GalleryItemListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false keeps the inflater from attaching the cell, because RecyclerView does that itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).imagePath).into(holder.image);
        // getAdapterPosition is read at tap time rather than the bound position, so it stays
        // correct after items move. It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(view -> listener.onImageClick(holder.getAdapterPosition(), images));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View view) {
            super(view);
            // Looked up once, when the holder is created.
            image = view.findViewById(R.id.ivImage);
        }
    }
}
