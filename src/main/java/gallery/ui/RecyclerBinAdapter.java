package gallery.ui;

import android.annotation.SuppressLint;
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
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ShapeItemBaseBinding;

// Adapter for handling RecyclerView data in the RecyclerBinActivity
public class RecyclerBinAdapter extends RecyclerView.Adapter {

    // AsyncListDiffer is used for handling DiffUtil operations for RecyclerView updates.
    public AsyncListDiffer<PhotosDetails> differ;

    // List to store data items that will be displayed in the RecyclerView.
    public List<PhotosDetails> photos = new ArrayList<>();

    // Context the adapter was created with.
    public Context context;

    // Callback to handle the difference between two lists of PhotosDetails for efficient updates.
    public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
        // Returns true only when both the path and the selected flag match. A null path on oldItem
        // throws.
        @Override
        public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            // Same path and same selection state
            return oldItem.getPath().equals(newItem.getPath()) && oldItem.isSelected() == newItem.isSelected();
        }

        // Reference comparison, so a rebuilt but identical PhotosDetails counts as changed.
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            // Compare objects for identity (reference equality)
            return oldItem == newItem;
        }
    };

    // Constructor to initialize the adapter with the context.
    public RecyclerBinAdapter(Context context) {
        // Initialize the AsyncListDiffer with the diffCallback for handling item comparison.
        differ = new AsyncListDiffer<>(this, diffCallback);
        // Binding and getItemCount read photos, not the list held by differ.
        this.context = context;
    }

    /**
     * Inflates the view for each item in the RecyclerView.
     * @param parent The ViewGroup into which the view will be added after it is bound to an adapter position.
     * @param viewType The view type of the new view.
     * @return A new ViewHolder that holds the inflated view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout using data binding and return the ViewHolder.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the item view itself when laying out.
        ShapeItemBaseBinding binding = (ShapeItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recyclerbin, parent, false, null);
        return new RecyclerBinViewHolder(binding);
    }

    /**
     * Binds the data to the ViewHolder.
     * @param holder The ViewHolder to which the data should be bound.
     * @param position The position of the item in the data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast the ViewHolder to RecyclerBinViewHolder to access the binding instance.
        RecyclerBinViewHolder viewHolder = (RecyclerBinViewHolder) holder;

        // Bind the data to the view using data binding.
        PhotosDetails photosDetails = photos.get(position);
        viewHolder.binding.setPhoto(photosDetails);
    }

    /**
     * Returns the total number of items in the data set.
     * @return The number of items in the RecyclerView.
     */
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    public void replaceItem(int position, PhotosDetails photo) {
        photos.set(position, photo);
        notifyItemChanged(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    // ViewHolder class for the RecyclerBinAdapter. It holds references to the views and binds data.
    public class RecyclerBinViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public ShapeItemBaseBinding binding; // Data binding instance for the item layout.

        public RecyclerBinViewHolder(ShapeItemBaseBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            // Gives the layout's bindings a reference to this holder.
            binding.setPresenter(this);
            this.binding.container.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // This flag is static and is set before the context check, so it is on even when
            // context is not a RecyclerBinActivity.
            RecyclerBinActivity.selectionMode = true;
            if (context instanceof RecyclerBinActivity) {
                PhotosDetails photoDetails = photos.get(getAdapterPosition());
                // The selected flag is flipped before toggleSelection runs, so the activity sees
                // the new state. The same position is used to read the item and passed on.
                photoDetails.setSelected(!photoDetails.isSelected());
                ((RecyclerBinActivity) context).toggleSelection(photoDetails, getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
