/*
 * Builds one full-screen page per PhotosDetails entry for a ViewPager, binding each photo into the
 * item layout and wiring its touch and video-icon handlers. When the host is
 * FullScreenImageActivity, taps read and change that activity's public slideshow fields and its
 * top and bottom bars. The video icon starts VideoPlayerActivity, or passes the file to
 * ForegroundService if that service is already running. Each page's root view is also its key:
 * instantiateItem adds it to the container, isViewFromObject matches it, and destroyItem removes
 * it.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.FullScreenImageActivity;
import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;

import app.databinding.BasePhotoBinding;
import gesture.SwipeGestureListener;
import androidx.viewpager.widget.PagerAdapter;
import app.player.ui.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImagePagerAdapter extends PagerAdapter {

    public List<PhotosDetails> photos;
    public LayoutInflater inflater;
    public Context context;

    public FullScreenImagePagerAdapter(List<PhotosDetails> photos, Context context) {
        this.photos = photos;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so
        // list changes always show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a view belongs to a key
        // exactly when the two are the same object.
        return view.equals(object);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated with attachToRoot false and added to the container at the end, so destroyItem
        // can remove exactly this view; position must be below getCount() for the get call that
        // follows.
        BasePhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_fullscreen_image, container, false);
        View view = binding.getRoot();
        binding.setPhoto(photos.get(position));
        binding.imgPhoto.setOnTouchListener(new SwipeGestureListener(context, new SwipeGestureListener.SwipeCallback() {
            @Override
            public void onTap() {
                // Outside FullScreenImageActivity a tap does nothing.
                if (context instanceof FullScreenImageActivity) {
                    FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) context;
                    // While a slideshow runs, taps count up slideshowStep. Starting from step 0,
                    // the first two taps only count. The third tap, at step 2, stops the
                    // slideshow, resets the step, cancels the timer, hides the slide controls and
                    // then falls through to show the bars.
                    if (fullScreenImageActivity.slideshowRunning) {
                        if (fullScreenImageActivity.slideshowRunning && fullScreenImageActivity.slideshowStep == 2) {
                            fullScreenImageActivity.slideshowRunning = false;
                            fullScreenImageActivity.slideshowStep = 0;
                            if (fullScreenImageActivity.slideshowTimer != null) {
                                fullScreenImageActivity.slideshowTimer.cancel();
                            }
                            fullScreenImageActivity.binding.slideLayout.setVisibility(View.GONE);
                        } else {
                            fullScreenImageActivity.slideshowStep++;
                            return;
                        }
                    } else if (fullScreenImageActivity.binding.topLayout.getVisibility() == View.VISIBLE) {
                        // With no slideshow running, a tap toggles the bars: visible ones are
                        // hidden here, and hidden ones are shown by the two lines after this
                        // block.
                        fullScreenImageActivity.binding.topLayout.setVisibility(View.GONE);
                        fullScreenImageActivity.binding.bottomLayout.setVisibility(View.GONE);
                        return;
                    }
                    fullScreenImageActivity.binding.topLayout.setVisibility(View.VISIBLE);
                    fullScreenImageActivity.binding.bottomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSwipe(boolean left) {
                // no-op
            }
        }));

        binding.imgVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof FullScreenImageActivity) {
                    FullScreenImageActivity activity = (FullScreenImageActivity) context;
                    // Any of the caught failures, such as an index outside the activity's list or
                    // no activity able to handle the intent, ends the click silently.
                    try {
                        ArrayList<String> videoList = new ArrayList<>();
                        // The video is read from the activity's photos at the pager's current
                        // item, not from this adapter's list.
                        videoList.add(activity.photos.get(activity.binding.viewPager.getCurrentItem()).getPath());
                        // open the player, or hand the video to the already running service
                        if (!ServiceUtils.isServiceRunning(activity, ForegroundService.class)) {
                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                            // The player gets a one-item list, starting at index 0 and position 0.
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("videoList", videoList);
                            intent.putExtra("currentPosition", 0);
                            intent.putExtra("flag", 4);
                            activity.startActivity(intent);
                        } else {
                            ForegroundService.startPlayback(videoList, 0, 0);
                        }
                    } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException | ActivityNotFoundException ignored) {
                    }
                }
            }
        });


        // Adding the view here is required because the inflate call above did not attach it.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
