package gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;
import com.example.photogallery.ui.recyclebin.FullscreenActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PhotoItemBaseBinding;
import gesture.SwipeGestureListener;
import app.player.ui.ServiceUtils;

// Adapter class for displaying full-screen photos in the FullscreenActivity
public class FullscreenAdapter extends RecyclerView.Adapter {

    // Member variables to hold context and item data
    public Context context;
    /**
     * The list is held by reference, not copied. Changes made through another reference show here
     * once the adapter is notified.
     */
    public List<PhotosDetails> items;

    // Constructor to initialize the adapter with context and a list of items
    public FullscreenAdapter(Context context, List<PhotosDetails> items) {
        this.context = context;
        this.items = items;
    }

    // Method to create a new ViewHolder for each item in the list
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the item view itself.
        PhotoItemBaseBinding binding = (PhotoItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rec_full_screen, parent, false, null);
        return new FullscreenViewHolder(binding);
    }

    // Custom ViewHolder class to hold the views for each item in the RecyclerView
    public class FullscreenViewHolder extends RecyclerView.ViewHolder {

        public PhotoItemBaseBinding binding; // View binding for the item layout

        // Initialize ViewHolder and set up the touch listener on the thumbnail
        @SuppressLint("ClickableViewAccessibility")
        public FullscreenViewHolder(PhotoItemBaseBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            // The listener is set once per holder, not per bind, so a tap acts on the pager's
            // current page rather than on the item bound here.
            binding.thumbnail.setOnTouchListener(new SwipeGestureListener(context, new SwipeGestureListener.SwipeCallback() {
                @Override
                public void onSwipe(boolean left) {
                    // Not used in this case
                }

                @Override
                public void onTap() {
                    // Assumes the adapter was created with a FullscreenActivity. Any other context
                    // throws ClassCastException on tap.
                    FullscreenActivity fullscreenActivity = (FullscreenActivity) context;
                    String fileName = fullscreenActivity.photos.get(fullscreenActivity.binding.viewPager.getCurrentItem()).getName().trim().toLowerCase();

                    // If the file is not an image (based on its file extension)
                    if (!fileName.toLowerCase().contains(".png") &&
                            !fileName.toLowerCase().contains(".jpg") &&
                            !fileName.toLowerCase().contains(".jpeg") &&
                            !fileName.toLowerCase().contains(".gif")) {

                        // The list holds only the tapped file, so index 0 and start position 0
                        // both refer to it.
                        ArrayList<String> videoPaths = new ArrayList<>();
                        videoPaths.add(fullscreenActivity.photos.get(fullscreenActivity.binding.viewPager.getCurrentItem()).getPath());

                        // Check if the foreground service is running to play the video
                        if (!ServiceUtils.isServiceRunning(fullscreenActivity, ForegroundService.class)) {
                            Intent intent = new Intent(fullscreenActivity, VideoPlayerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("videoList", videoPaths);
                            intent.putExtra("currentPosition", 0);
                            intent.putExtra("flag", 4);
                            fullscreenActivity.startActivity(intent);
                        } else {
                            // If the service is already running, start playing the video through the service
                            ForegroundService.startPlayback(videoPaths, 0, 0);
                        }
                    }
                }
            }));
        }
    }

    // Method to bind data to each ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FullscreenViewHolder viewHolder = (FullscreenViewHolder) holder;
        PhotosDetails photosDetails = items.get(position);

        // Set the photo data for each view item
        viewHolder.binding.setPhoto(photosDetails);
    }

    // Method to return the number of items in the RecyclerView
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }
}
