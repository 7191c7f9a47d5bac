/*
 * Marks an item as favourite by showing the activity's static selected view and hiding its select
 * view, the mirror of FavouriteDeselectListener. A single shared INSTANCE has no state of its own.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.example.photogallery.ui.player.VideoPlayerActivity;

public final class FavouriteSelectListener implements View.OnClickListener {
    public static final FavouriteSelectListener INSTANCE = new FavouriteSelectListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayerActivity.selectedFavouriteView.setVisibility(View.VISIBLE);
        VideoPlayerActivity.selectFavouriteView.setVisibility(View.GONE);
        new Bundle().putString("Selected_favourite_from_listing ", String.valueOf(1));
    }
}
