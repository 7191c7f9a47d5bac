/*
 * Stores the download URL of a finished upload both in the upload screen's video model and in the
 * matching text view, choosing the pair by the request code given at construction, then confirms
 * with a toast.
 */
package callbacks;

import android.net.Uri;
import android.widget.Toast;

import com.example.photogallery.uploadfiles.FilesUploadActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/** Puts the download URL into the model field the request code picked: 11 thumbnail, 12 video, 13 zip. */
public class UploadResultListener implements OnSuccessListener<Uri> {
    public final FilesUploadActivity activity;
    public final int requestCode;

    public UploadResultListener(FilesUploadActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Uri uri) {
        if (requestCode == 11) {
            activity.videoModel.setVideoThumb(uri.toString());
            activity.thumbView.setText(uri.toString());
        } else if (requestCode == 12) {
            activity.videoModel.setVideo_link(uri.toString());
            activity.linkView.setText(uri.toString());
        } else {
            activity.videoModel.setVideo_zip(uri.toString());
            activity.zipFileView.setText(uri.toString());
        }
        // Shown for all three branches, after the field and the view are set.
        Toast.makeText(activity, "File uploaded", Toast.LENGTH_SHORT).show();
    }
}
