/*
 * Shows a vault's photos as a RecyclerView with view type 0 for a photo row and type 1 for an ad
 * row. The row count comes from the AsyncListDiffer's current list, while typing and binding index
 * the adapter's own photos field, so the two lists must stay the same length. Tapping a row's
 * container opens the item menu or, in selection mode, toggles the row. A long press enters
 * selection mode and toggles the row. The selection lives on the hosting ListActivityPhoto as
 * position-string keys in selectedPaths.
 */
package ui.vault.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListActivityPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.PhotoNameBaseBinding;

import app.gallery2.SelectionCounter;
import app.files.MediaType;
import vault.VaultItemMenu;
import viewutil.ViewInflater;

public class PhotoVaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The screen this adapter was built for; the row holders act on it.
     */
    public Context context;
    /**
     * Both checks compare only paths, so the differ reports no change for an item that keeps its
     * path, whatever else about it changed.
     */
    public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<>() {
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            return newItem.getPath().equals(oldItem.getPath());
        }

        @Override
        public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            return newItem.getPath().equals(oldItem.getPath());
        }
    };

    /**
     * Computes diffs off the main thread and sends update events to this adapter; getItemCount
     * reads its current list.
     */
    public androidx.recyclerview.widget.AsyncListDiffer<PhotosDetails> differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, diffCallback);
    /**
     * Like context, this is an instance field.
     */
    public List<PhotosDetails> photos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Types other than 0 and 1 yield null.
        switch (type) {
            case 0 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new PhotoViewHolder((PhotoNameBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vault_photo_list, parent, false, null));
            }
            case 1 -> {return new PhotoAdViewHolder(ViewInflater.inflate(parent, R.layout.item_ad, parent, false));}
            default -> {return null;}
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while photos is null or empty; otherwise the item comes from photos,
        // not from the differ's list.
        if (photos != null && photos.size() > 0) {
            PhotosDetails photo = photos.get(position);
            switch (photo.getType()) {
                case 0 -> ((PhotoViewHolder) holder).binding.setPhoto(photo);
                // Ad rows have nothing to bind
                case 1 -> Objects.requireNonNull((PhotoAdViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads photos rather than the differ's list, so photos must cover every position that
        // getItemCount reports.
        return photos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Each adapter gets its own new empty photos list, which is also the list first submitted to
     * the differ.
     */
    public PhotoVaultAdapter(Context context) {
        this.context = context;
        photos = new ArrayList<>();
        differ.submitList(photos);
    }
    
    public static class PhotoAdViewHolder extends RecyclerView.ViewHolder {
        public PhotoAdViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Only the container view carries listeners: a tap opens the menu or toggles selection, and a
     * long press enters selection mode and toggles.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public PhotoNameBaseBinding binding;

        public PhotoViewHolder(PhotoNameBaseBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            binding.container.setOnClickListener(this);
            binding.container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With any other kind of context, taps do nothing.
            if (context instanceof ListActivityPhoto) {
                ListActivityPhoto activity = (ListActivityPhoto) context;
                int position = getAdapterPosition();
                // A tap while the list relayouts has no position yet
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!activity.selectionMode) {
                    // The menu path is taken from the activity's photos at this position, not from
                    // this adapter's photos.
                    VaultItemMenu menu = new VaultItemMenu(activity, activity, activity.photos.get(position).getPath(), MediaType.PHOTO, position);
                    menu.showOptionsDialog();
                } else {
                    // Selection is keyed by the position as a string, not by path: row 5 toggles
                    // "5".
                    String key = String.valueOf(position);
                    PhotosDetails item = activity.photos.get(position);
                    // A selected item is cleared and loses its key. An unselected item gets its
                    // key added, only when absent, and is marked selected.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        if (activity.selectedPaths.contains(key)) {
                            activity.selectedPaths.remove(key);
                        }
                    } else {
                        if (!activity.selectedPaths.contains(key)) {
                            activity.selectedPaths.add(key);
                        }
                        item.setSelected(true);
                    }
                    activity.photos.set(position, item);
                    // The explicit rebind is what redraws the selection, since the path-only diff
                    // callback never reports it.
                    activity.adapter.notifyItemChanged(position);
                    // Clearing the last key ends selection mode in both the activity flag and the
                    // layout.
                    if (activity.selectedPaths.size() == 0) {
                        activity.selectionMode = false;
                        activity.binding.setSelectionMode(false);
                    }
                    // Runs after every toggle, including one that empties the keys, with the final
                    // key collection.
                    SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (context instanceof ListActivityPhoto) {
                ListActivityPhoto activity = (ListActivityPhoto) context;
                int position = getAdapterPosition();
                // Selection mode is switched on before the toggle. A long press on the only
                // selected row removes its key, and the check below ends the mode again.
                activity.selectionMode = true;
                activity.binding.setSelectionMode(true);
                String key = String.valueOf(position);
                PhotosDetails item = activity.photos.get(position);
                if (item.isSelected()) {
                    item.setSelected(false);
                    if (activity.selectedPaths.contains(key)) {
                        activity.selectedPaths.remove(key);
                    }
                } else {
                    if (!activity.selectedPaths.contains(key)) {
                        activity.selectedPaths.add(key);
                    }
                    item.setSelected(true);
                }
                activity.photos.set(position, item);
                activity.adapter.notifyItemChanged(position);
                if (activity.selectedPaths.size() == 0) {
                    activity.selectionMode = false;
                    activity.binding.setSelectionMode(false);
                }
                SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
