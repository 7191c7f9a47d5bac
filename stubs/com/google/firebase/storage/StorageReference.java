// Stand-in for Firebase Storage's StorageReference (not served): uploads and download URLs fail as they would offline.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    public StorageReference child(String path) {
        return this;
    }

    public Task<Object> putFile(Uri uri) {
        return Tasks.forException(new Exception("Firebase Storage is not available"));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(new Exception("Firebase Storage is not available"));
    }
}
