/*
 * Feeds a RecyclerView with one row per folder. Each bind loads the thumbnail with Glide, fills in
 * the name and count, and routes a tap to the listener with the folder's path and name. The list
 * is used directly, so any change to it must be followed by a notify call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pixels.pencilsketch.sketchphotomaker.R;

/**
 * The gallery's folders, each with its thumbnail, name and image count.
 */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public final ArrayList<ImageFolder> folders;
    public final Context context;
    public final GalleryItemListener listener;

    public FolderAdapter(ArrayList<ImageFolder> folders, Context context, GalleryItemListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params apply.
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        Glide.with(context).load(folder.thumbnailPath).into(holder.thumbnail);
        holder.name.setText(folder.folderName);
        holder.count.setText(String.valueOf(folder.imageCount));
        // The lambda captures the folder at this position, and rebinding a recycled row replaces
        // the listener, so a tap always reports the folder that is shown.
        holder.itemView.setOnClickListener(view -> listener.onFolderClick(folder.path, folder.folderName));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static final class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;
        public final TextView count;

        public FolderHolder(View view) {
            super(view);
            // Views are looked up once per holder, not on every bind.
            thumbnail = view.findViewById(R.id.ivFolder);
            name = view.findViewById(R.id.tvFolderName);
            count = view.findViewById(R.id.tvFolderCount);
        }
    }
}
