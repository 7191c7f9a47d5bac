/*
 * Click handler bound to one selected photo and its thumbnail view. It takes that view out of the
 * activity's selected strip, drops the photo from selectedPhotos, and then notifies the activity.
 */
package photopicker;

import android.view.View;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import model.PhotoItem;

public class RemoveItemListener implements View.OnClickListener {
    public final PickImageActivity activity;
    public final View view;
    public final PhotoItem photo;

    public RemoveItemListener(PickImageActivity activity, View view, PhotoItem photo) {
        this.activity = activity;
        this.view = view;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        activity.selectedLayout.removeView(view);
        activity.selectedPhotos.remove(photo);
        // Runs after both removals, so the activity sees the updated selection.
        activity.onSelectionChanged();
    }
}
