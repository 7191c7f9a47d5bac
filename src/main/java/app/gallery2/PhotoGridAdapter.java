/*
 * Shows a grid of square photo cells (type 0) and header rows (type 2) for a PhotosDetails list.
 * setPhotos replaces the items and builds imageItems, the subset holding only photos. Tapping a
 * photo passes that subset to the full-screen viewer through the application object, along with
 * the photo's index in it from indexOfPhoto. In selection mode a tap instead passes the position
 * to PhotosByFolderActivity.toggleSelection. A long press inside that activity flips the item's
 * selected flag in the activity's static photoList and updates the selection list, count and
 * select-all button.
 */
package app.gallery2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.FullScreenImageActivity;
import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

import app.databinding.BaseTitleBinding;
import app.databinding.ShapeablePhotoBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PhotosDetails> items;
    /**
     * A long press inside a PhotosByFolderActivity turns this on; onLongClick turns it off once
     * the selection is empty.
     */
    public boolean selectionMode = false;
    /**
     * One shared object applied to every photo cell.
     */
    public ConstraintLayout.LayoutParams
            itemLayoutParams;
    /**
     * Holds only type-0 items in list order, so its indexes differ from adapter positions whenever
     * headers come before a photo.
     */
    public List<PhotosDetails> imageItems = new ArrayList<>();
    public String folderName = "";

    public PhotoGridAdapter(Context context, int colWidth, String folderName) {
        this.context = context;
        this.items = new ArrayList<>();
        this.folderName = folderName;
        // A colWidth of 300 gives 300 by 300 pixel photo cells.
        itemLayoutParams = new ConstraintLayout.LayoutParams(colWidth, colWidth);

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotosDetails item = items.get(position);
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            photoViewHolder.binding.container.setLayoutParams(itemLayoutParams);
            photoViewHolder.binding.setPhotoDetails(item);
            // Applies the binding immediately instead of on the next frame, so a recycled cell
            // does not briefly show its previous photo.
            photoViewHolder.binding.executePendingBindings();
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.setPhoto(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new PhotoViewHolder(ShapeablePhotoBaseBinding.inflate(LayoutInflater
                        .from(parent.getContext()), parent, false));

            case 2:
                return new HeaderViewHolder(BaseTitleBinding.inflate(LayoutInflater.from(parent
                        .getContext()), parent, false));
            default:
                return null;
        }
    }

    public void setPhotos(List<PhotosDetails> photos) {
        this.items = photos;
        notifyDataSetChanged();
        imageItems = new ArrayList<>();
        // For example, item types [2,0,0,2,0] give imageItems of three photos, taken from adapter
        // positions 1, 2 and 4, at indexes 0, 1 and 2.
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getType() == 0) {
                    imageItems.add(this.items.get(i));
                }
            }
        }

    }

    /**
     * Matches by path. When nothing matches or the list is empty it returns 0, so the viewer opens
     * at the first image.
     */
    public static int indexOfPhoto(PhotoGridAdapter photoAdapter, PhotosDetails photo) {
        if (photoAdapter.imageItems != null && photoAdapter.imageItems.size() > 0) {
            for (int i = 0; i < photoAdapter.imageItems.size(); i++) {
                if (photoAdapter.imageItems.get(i).getPath().equals(photo.getPath())) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }

    }


    /**
     * The caller has already removed the item from the shared list; this only updates the grid.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItem(int position, PhotosDetails photo) {
        // Writes into the list passed to setPhotos, so the caller's list changes as well.
        items.set(position, photo);
        notifyItemChanged(position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        public ShapeablePhotoBaseBinding binding;

        public PhotoViewHolder(ShapeablePhotoBaseBinding itemView) {
            super(itemView.mRoot);
            binding = itemView;

            itemView.container.setOnClickListener(this);
            binding.container.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View view) {


            // The two branches differ only in how the viewer starts. With folderName "All" it
            // starts plainly; otherwise it starts for result with request code 88, and only from a
            // PhotosByFolderActivity.
            if (folderName.equals("All")) {
                if (!selectionMode) {
                    PhotosDetails photo = items.get(getAdapterPosition());
                    ((PhotoApp) context.getApplicationContext()).photosDetails = imageItems;
                    int position = indexOfPhoto(PhotoGridAdapter.this, photo);
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    if (context instanceof PhotosByFolderActivity) {
                        ((PhotosByFolderActivity) context).toggleSelection(getAdapterPosition());
                    }
                }
            } else {
                if (!selectionMode) {
                    PhotosDetails photo = items.get(getAdapterPosition());
                    ((PhotoApp) context.getApplicationContext()).photosDetails = imageItems;
                    int position = indexOfPhoto(PhotoGridAdapter.this, photo);
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    intent.putExtra("position", position);
                    if (context instanceof PhotosByFolderActivity) {
                        ((PhotosByFolderActivity) context).startActivityForResult(intent, 88);
                    }

                } else {
                    if (context instanceof PhotosByFolderActivity) {
                        ((PhotosByFolderActivity) context).toggleSelection(getAdapterPosition());
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {

            // A long press enters selection mode only in a PhotosByFolderActivity.
            selectionMode = context instanceof PhotosByFolderActivity;
            if (context instanceof PhotosByFolderActivity) {
                PhotosByFolderActivity activity = (PhotosByFolderActivity) context;
                // The selection is kept as strings of adapter positions, for example position 7
                // becomes "7", in the activity's selectedPositions.
                int position = getAdapterPosition();
                String positionKey = String.valueOf(position);
                if (activity.multiSelectionLayout.getVisibility() == View.GONE) {
                    activity.multiSelectionLayout.setVisibility(View.VISIBLE);
                }
                // Reads the activity's static photoList at the adapter position, so this depends
                // on items being ordered the same way as that list.
                PhotosDetails photo = PhotosByFolderActivity.photoList.get(position);
                if (photo.isSelected()) {
                    photo.setSelected(false);
                    if (activity.selectedPositions.contains(positionKey)) {
                        activity.selectedPositions.remove(positionKey);
                    }
                } else {
                    if (!activity.selectedPositions.contains(positionKey)) {
                        activity.selectedPositions.add(positionKey);
                    }
                    photo.setSelected(true);
                }
                PhotosByFolderActivity.photoList.set(position, photo);
                // Rebinds only the pressed row so its selected state shows.
                activity.photosAdapter.notifyItemRangeChanged(position, 1, null);
                // leave selection mode once nothing is selected
                if (activity.selectedPositions.size() == 0) {
                    activity.photosAdapter.selectionMode = false;
                    activity.multiSelectionLayout.setVisibility(View.GONE);
                }
                // The select-all button is marked only when the number of selected positions
                // equals the whole list size.
                if (activity.selectedPositions.size() == PhotosByFolderActivity.photoList.size()) {
                    activity.allSelected = true;
                    activity.selectAllButton.setSelected(true);
                } else {
                    activity.allSelected = false;
                    activity.selectAllButton.setSelected(false);
                }
                SelectionCounter.updateCount(activity.selectedPositions, activity.totalSelectedText);
            }


            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public BaseTitleBinding binding;

        public HeaderViewHolder(BaseTitleBinding itemView) {
            super(itemView.mRoot);
            binding = itemView;
            // Sets the holder itself as the header layout's action listener.
            itemView.setActionListener(HeaderViewHolder.this);
        }
    }

}
