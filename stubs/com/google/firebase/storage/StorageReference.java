// Stand-in for Firebase Storage's StorageReference (not served): a path in the local bucket folder; an upload
// copies the file there, and its download URL is that copy's link on the bucket's loopback HTTP server.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File bucket, file;

    StorageReference(File bucket, File file) {
        this.bucket = bucket;
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(bucket, new File(file, path));
    }

    public Task<Object> putFile(Uri uri) {
        file.getParentFile().mkdirs();
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The task's result is the source uri, whereas Firebase's UploadTask yields an
            // UploadTask.TaskSnapshot.
            return Tasks.forResult(uri);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        try {
            return file.exists() ? Tasks.forResult(Uri.parse(FirebaseStorage.serve(bucket) + Uri.encode(file.getPath().substring(bucket.getPath().length()), "/")))
                    : Tasks.forException(new FileNotFoundException(file.getPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
