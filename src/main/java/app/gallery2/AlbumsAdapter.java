/*
 * Shows a list of PhotosDetails in a RecyclerView and picks an album row or an ad row from each
 * item's type value. The public albums list drives getItemCount, getItemViewType and
 * onBindViewHolder. setAlbums also hands the same list to the AsyncListDiffer. The differ matches
 * items by path and type, and matches contents by total size and type. Code that assigns albums
 * directly must also submit that list to differ, as AlbumsFragment does.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import app.databinding.FolderItemBinding;
import viewutil.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The count, type and bind methods read this field directly; setAlbums keeps it in step with
     * differ.
     */
    public List<PhotosDetails> albums = new ArrayList<>();
    public static final int VIEW_TYPE_ALBUM = 0;

    /**
     * Every AlbumViewHolder this adapter creates receives this value.
     */
    public String albumType = "";


    public androidx.recyclerview.widget.DiffUtil.ItemCallback<PhotosDetails> diffCallback =
            new androidx.recyclerview.widget.DiffUtil.ItemCallback<PhotosDetails>() {
                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(@NonNull PhotosDetails oldItem,
                                 @NonNull PhotosDetails newItem) {
                    // An entry whose total size and type are unchanged counts as unchanged and is
                    // not rebound, even if its other fields differ.
                    return newItem.getTotalSize() == oldItem.getTotalSize() && newItem.getType() == oldItem.getType();
                }

                @Override
                public boolean areItemsTheSame(@NonNull PhotosDetails oldItem,
                                 @NonNull PhotosDetails newItem) {
                    // Identity is the path plus the type, so an album row and an ad row with the
                    // same path stay separate items.
                    return newItem.getPath().equals(oldItem.getPath()) && newItem.getType() == oldItem.getType();
                }
            };
    public final androidx.recyclerview.widget.AsyncListDiffer<PhotosDetails> differ =
            new androidx.recyclerview.widget.AsyncListDiffer<PhotosDetails>(this, diffCallback);


    public AlbumsAdapter(String type) {
        albumType = type;
        // Gives the differ the initial empty list as its starting point.
        differ.submitList(albums);
    }

    @Override
    public int getItemCount() {

        return albums == null ? 0 : albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type: 0 makes an album row and 1 makes an ad row.
        return albums.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ALBUM:

                return new AlbumViewHolder(FolderItemBinding.inflate(LayoutInflater
                        .from(parent.getContext()), parent, false), albumType);


            case 1:
                View v = ViewInflater.inflate(parent, R.layout.item_ad, parent, false);
                return new AdViewHolder(v);

            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The cast below relies on the holder having been created from this same item type through
        // getItemViewType.
        PhotosDetails item = albums.get(position);

        if (item.getType() == VIEW_TYPE_ALBUM) {

            ((AlbumViewHolder) holder).binding.setPhotosDetails(item);
        } else if (item.getType() == 1) {


            AdViewHolder adHolder = (AdViewHolder) holder;


        }


    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {


        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public FolderItemBinding binding;
        public String albumType;

        public AlbumViewHolder(FolderItemBinding itemView, String type) {
            super(itemView.mRoot);
            binding = itemView;
            // Sets the holder itself as the layout's folder variable, so binding expressions can
            // reach its albumType.
            itemView.setFolder(AlbumViewHolder.this);
            albumType = type;
        }


    }

    public void setAlbums(List<PhotosDetails> albums) {
        // Keeps the caller's list reference, so later changes to that list show through albums.
        this.albums = albums;
        differ.submitList(albums);
    }


}
