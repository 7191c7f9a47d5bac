/*
 * Swaps the favourite icons back to the unselected state by showing the activity's static select
 * view and hiding its selected view. A single shared INSTANCE has no state of its own.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.example.photogallery.ui.player.VideoPlayerActivity;

public final class FavouriteDeselectListener implements View.OnClickListener {
    public static final FavouriteDeselectListener INSTANCE = new FavouriteDeselectListener();

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.selectFavouriteView.setVisibility(View.VISIBLE);
        VideoPlayerActivity.selectedFavouriteView.setVisibility(View.GONE);
        new Bundle().putString("Deselected_favourite_from_listing ", String.valueOf(1));
    }
}
