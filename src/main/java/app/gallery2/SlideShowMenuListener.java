/*
 * Handles the slideshow popup menu for the file at path. Details shows a PhotoDetailsDialog when
 * path is not null. The rename entry opens an "Open with" chooser that views the file through a
 * FileProvider URI. Wallpaper opens a "Use as" chooser with ACTION_ATTACH_DATA. Argument, null and
 * index failures are swallowed, and the method always returns true.
 */
package app.gallery2;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.SlideShowActivity;

import java.io.File;
import java.util.List;

public final class SlideShowMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final SlideShowActivity activity;
  public final String path;

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    int itemId = item.getItemId();
    try {
      PhotoDetailsDialog photoDetailsDialog = null;
      if (itemId == R.id.details) {
        if (path != null) photoDetailsDialog = new PhotoDetailsDialog(path, activity);

        if (photoDetailsDialog != null) photoDetailsDialog.showDetails();

      } else if (itemId == R.id.rename) {
        // A null path makes new File throw NullPointerException, which the catch below swallows,
        // so nothing opens.
        Uri uri =
            FileProvider.getUriForFile(this.activity,
                "com.example.photogallery.lyricalvideomaker.provider", new File(this.path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        List photos = this.activity.getPhotos();
        // The MIME type comes from the pager's current photo while the URI comes from path, so
        // both must refer to the same slide. The flag grants read access to the URI.
        this.activity.startActivity(
            Intent.createChooser(
                intent
                    .setDataAndType(uri,
                        ((PhotosDetails) photos.get(
                            this.activity.getBinding().viewPager.getCurrentItem())).getMieType())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                "Open with"));

      } else if (itemId == R.id.wallpaper) {
        Uri uri = FileProvider
            .getUriForFile(activity.getApplicationContext(),
                "com.example.photogallery.lyricalvideomaker.provider",
                new File(path));
        // Here the MIME type comes from the content resolver for the URI, not from the photo list.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri,
            activity.getContentResolver().getType(uri));
        // setFlags replaces any flags already on the intent, leaving only the read-URI grant.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, 
          "Use as"));
      }
    } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
    }
    return true;
  }

  public SlideShowMenuListener(SlideShowActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }
}
