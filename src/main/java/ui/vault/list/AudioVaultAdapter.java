/*
 * Shows a vault's audio files as a RecyclerView list with view type 0 for an audio row and type 1
 * for an ad row. The row count and row types come from the AsyncListDiffer's current list.
 * Playback reads the static photos list, while the menu and selection code read the hosting
 * ListActivityAudio's photos, selectedPaths and selectionMode, so a position must mean the same
 * item in all of them. Tapping a row's name or thumbnail plays it. The menu button opens the item
 * menu or, in selection mode, toggles the row; a long press starts selection mode and toggles the
 * row.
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
import com.example.photogallery.ui.vault.ListActivityAudio;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.PhotoItemBinding;

import app.gallery2.SelectionCounter;
import app.files.MediaType;
import vault.VaultItemMenu;
import viewutil.ViewInflater;

public class AudioVaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The screen this adapter was built for; playAudio and the row holders use it.
     */
    public Context context;
    /**
     * Items count as the same, and as unchanged, exactly when their paths match. A new list whose
     * items keep their paths but change name or selection therefore produces no change events from
     * the differ, and those rows are redrawn only by an explicit notify call.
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
     * Computes diffs off the main thread and sends the resulting insert, remove, move and change
     * events to this adapter. Its current list is what getItemCount and getItemViewType read.
     */
    public androidx.recyclerview.widget.AsyncListDiffer<PhotosDetails> differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, diffCallback);
    /**
     * Static, unlike context. playAudio reads it, and each new adapter replaces it with an empty
     * list.
     */
    public static List<PhotosDetails> photos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type value comes from PhotosDetails.getType; any value other than 0 or 1 yields
        // null.
        switch (type) {
            case 0 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The inflated binding is cast to PhotoItemBinding, so item_vault_audio_list must
                // generate that binding class.
                PhotoItemBinding binding = (PhotoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vault_audio_list, parent, false, null);
                return new AudioViewHolder(binding);
            }
            case 1 -> {
                return new AudioAdViewHolder(ViewInflater.inflate(parent, R.layout.item_ad, parent, false));
            }
            default -> {
                return null;
            }
        }
    }
    
    /**
     * The cast is unchecked, so context must be a ListActivityAudio. position must also be a valid
     * index into photos.
     */
    public void playAudio(int position) {
        ((ListActivityAudio) context).playTrack(photos.get(position).getPath(), photos.get(position).getName(), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the static photos list is null or empty, even if the differ still
        // holds rows; the bound item itself comes from the differ's list at this position.
        if (photos != null && photos.size() > 0) {
            PhotosDetails photo = differ.getCurrentList().get(position);
            switch (photo.getType()) {
                case 0 -> ((AudioViewHolder) holder).binding.setPhoto(photo);
                // Ad rows have nothing to bind
                case 1 -> Objects.requireNonNull((AudioAdViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This reads the list that getItemCount counts, so a layout before the differ has
        // committed a reloaded photos still finds every row.
        return differ.getCurrentList().get(position).getType();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Each construction resets the shared static photos to a new empty list and submits that same
     * list to the differ, so the list starts with zero rows.
     */
    public AudioVaultAdapter(Context context) {
        this.context = context;
        photos = new ArrayList<>();
        differ.submitList(photos);
    }
    
    public static class AudioAdViewHolder extends RecyclerView.ViewHolder {
        public AudioAdViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Taps on the name and thumbnail play the track, and the menu button opens the menu or toggles
     * selection. Long presses on the root, name or thumbnail drive selection; rootLayout gets no
     * click listener here.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public PhotoItemBinding binding;

        public AudioViewHolder(PhotoItemBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            binding.nameLayout.setOnClickListener(this);
            binding.thumbnail.setOnClickListener(this);
            binding.menuButton.setOnClickListener(this);
            binding.rootLayout.setOnLongClickListener(this);
            binding.nameLayout.setOnLongClickListener(this);
            binding.thumbnail.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Views are told apart by id, so a click on a view whose id matches none of these
            // three does nothing.
            if (view.getId() == binding.thumbnail.getId() || view.getId() == binding.nameLayout.getId()) {
                playAudio(getAdapterPosition());
            } else if (view.getId() == binding.menuButton.getId()) {
                // With any other kind of context, the menu button has no effect.
                if (context instanceof ListActivityAudio) {
                    ListActivityAudio activity = (ListActivityAudio) context;
                    int position = getAdapterPosition();
                    if (!activity.selectionMode) {
                        // The menu's path comes from the activity's photos at this adapter
                        // position, not from this adapter's lists.
                        VaultItemMenu menu = new VaultItemMenu(activity, activity, activity.photos.get(position).getPath(), MediaType.AUDIO, position);
                        menu.showOptionsDialog();
                    } else {
                        // Selection is keyed by the position written as a string, not by path:
                        // tapping row 3 toggles the key "3".
                        String key = String.valueOf(position);
                        PhotosDetails item = activity.photos.get(position);
                        // A selected item is cleared and its key removed. An unselected item has
                        // its key added, only if absent so it never appears twice, and is then
                        // marked selected.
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
                        // An explicit rebind is needed because the path-only diff callback would
                        // never report this selection change.
                        activity.adapter.notifyItemChanged(position);
                        // Removing the last key ends selection mode in both the activity flag and
                        // the bound layout.
                        if (activity.selectedPaths.size() == 0) {
                            activity.selectionMode = false;
                            activity.binding.setSelectionMode(false);
                        }
                        // Runs after every toggle, including the one that empties the keys, with
                        // the final key collection.
                        SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (context instanceof ListActivityAudio) {
                ListActivityAudio activity = (ListActivityAudio) context;
                int position = getAdapterPosition();
                // Selection mode is switched on before the toggle. With only "2" selected, a long
                // press on row 2 removes "2", and the check below turns the mode straight back
                // off.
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
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        }
    }
}
