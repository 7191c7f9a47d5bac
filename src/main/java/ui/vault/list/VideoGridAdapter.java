/*
 * Rows are bound from photos by position while the row count comes from the AsyncListDiffer, which
 * was handed that same list instance; each holder sends taps to VaultItemMenu or to toggle, and
 * toggle keeps the activity's selectedPaths, selection flag and count label in step with each
 * item's selected state.
 */
package ui.vault.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListVideoActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PhotoCheckBaseBinding;
import app.files.MediaType;
import app.gallery2.SelectionCounter;
import vault.VaultItemMenu;

/** ListVideoActivity's grid, as PhotoVaultAdapter: a tap opens the item menu, a long press selects. */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {
    public final ListVideoActivity activity;
    public List<PhotosDetails> photos = new ArrayList<>();
    public AsyncListDiffer<PhotosDetails> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<PhotosDetails>() {
        @Override
        public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            // Identity and contents are both judged by path, so a changed selected flag is not a
            // content change; toggle notifies the row itself.
            return newItem.getPath().equals(oldItem.getPath());
        }

        @Override
        public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            return newItem.getPath().equals(oldItem.getPath());
        }
    });

    public VideoGridAdapter(Context context) {
        // The context must be a ListVideoActivity, or the cast throws ClassCastException.
        activity = (ListVideoActivity) context;
        differ.submitList(photos);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new VideoViewHolder(ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.item_vault_video_list, parent, false, null));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // photos and the differ's current list must hold the same items in the same order, or a
        // row shows the wrong photo.
        holder.binding.setPhoto(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public PhotoCheckBaseBinding binding;

        public VideoViewHolder(PhotoCheckBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(this);
            binding.container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (!activity.selectionMode) {
                // Outside selection mode a tap opens the item menu for that video's path and
                // position; in selection mode a tap toggles selection.
                new VaultItemMenu(activity, activity, photos.get(position).getPath(), MediaType.VIDEO, position).showOptionsDialog();
            } else {
                toggle(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press enters selection mode before toggling, and returning true keeps the
            // click from also firing.
            activity.selectionMode = true;
            activity.binding.setSelectionMode(true);
            toggle(getAdapterPosition());
            return true;
        }

        /** Selection keys are row positions as strings; deselecting the last one leaves selection mode. */
        private void toggle(int position) {
            // Position 3 is stored as the key "3".
            String key = String.valueOf(position);
            PhotosDetails item = photos.get(position);
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                activity.selectedPaths.add(key);
            } else {
                activity.selectedPaths.remove(key);
            }
            // The row is rebound to show the new checked state.
            notifyItemChanged(position);
            if (activity.selectedPaths.isEmpty()) {
                activity.selectionMode = false;
                activity.binding.setSelectionMode(false);
            }
            // Runs after every toggle, including one that just left selection mode, so the label
            // reflects the emptied set.
            SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
        }
    }
}
