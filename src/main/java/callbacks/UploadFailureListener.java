/*
 * Shows the failure's message in a short toast over the upload screen whenever an upload task
 * fails.
 */
package callbacks;

import android.widget.Toast;

import com.example.photogallery.uploadfiles.FilesUploadActivity;
import com.google.android.gms.tasks.OnFailureListener;

/** Reports a failed upload. */
public class UploadFailureListener implements OnFailureListener {
    public final FilesUploadActivity activity;

    public UploadFailureListener(FilesUploadActivity activity, int requestCode) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // A null message is concatenated as the text null, so the toast still appears.
        Toast.makeText(activity, "Upload failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
