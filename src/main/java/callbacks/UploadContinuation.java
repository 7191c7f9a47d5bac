/*
 * Runs after an upload task finishes and turns it into a request for the stored file's download
 * URL, as a Play services task continuation that yields the next task.
 */
package callbacks;

import android.net.Uri;

import com.example.photogallery.uploadfiles.FilesUploadActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

/** After an upload, asks for the uploaded file's download URL (a failed upload passes its error on). */
public class UploadContinuation implements Continuation<Object, Task<Uri>> {
    public final FilesUploadActivity activity;
    public final StorageReference reference;

    public UploadContinuation(FilesUploadActivity activity, StorageReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public Task<Uri> then(Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            // Throwing makes the chained task fail with the upload's own exception, and no URL is
            // requested.
            throw task.getException();
        }
        return reference.getDownloadUrl();
    }
}
