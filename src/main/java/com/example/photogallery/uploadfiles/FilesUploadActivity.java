/*
 * Lets the user pick files for a video entry and uploads them to Firebase Storage, then saves the
 * entry to the Realtime Database. Each pick button starts a system chooser with its own request
 * code (11, 12 or 13), and onActivityResult resolves the returned content URI to a file path
 * before handing it to uploadFile. uploadFile reads the category field at call time, so the
 * category should be filled in before picking. The shared videoModel collects id, title and
 * category and is written only when the upload button is pressed.
 */
package com.example.photogallery.uploadfiles;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.VideoviewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import app.photos.util.FilePathResolver;
import callbacks.UploadContinuation;
import callbacks.UploadFailureListener;
import callbacks.UploadResultListener;

public class FilesUploadActivity extends AppCompatActivity {
    /**
     * Tapping one of these three views starts a file pick, and the request code tells
     * onActivityResult which one it was.
     */
    public TextView thumbView, linkView, zipFileView;
    public FirebaseDatabase database;
    public Button uploadButton;
    public FirebaseStorage storage;
    public EditText videoIdField;
    public EditText videoTitleField;
    public EditText videoCategoryField;
    public VideoviewModel videoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_files);
        videoModel = new VideoviewModel();

        storage = FirebaseStorage.getInstance();
        database = FirebaseDatabase.getInstance();

        videoIdField = findViewById(R.id.video_id);
        videoTitleField = findViewById(R.id.video_title);
        videoCategoryField = findViewById(R.id.video_category);

        thumbView = findViewById(R.id.video_thumb_image);
        linkView = findViewById(R.id.video_link);
        zipFileView = findViewById(R.id.video_zip_file);
        uploadButton = findViewById(R.id.btnUpload);
        Button viewApplicationFilesButton = findViewById(R.id.btnViewFiles);
        thumbView.setOnClickListener(this::onClick);
        linkView.setOnClickListener(this::onClick);
        zipFileView.setOnClickListener(this::onClick);
        uploadButton.setOnClickListener(this::onClick);
        // Storage permissions are requested up front because picked files are later read through a
        // plain file path.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);


    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_thumb_image) {
            launchFilePicker(11, "*/*");
        } else if (id == R.id.video_link) {
            launchFilePicker(12, "*/*");
        } else if (id == R.id.video_zip_file) {
            launchFilePicker(13, "*/*");
        } else if (id == R.id.btnUpload) {
            // The model is filled from the current field text each time upload is pressed, so a
            // title set earlier by a zip pick is kept only if the field still holds it.
            videoModel.setId(videoIdField.getText().toString().trim());
            videoModel.setTitle(videoTitleField.getText().toString().trim());
            videoModel.setCategory(videoCategoryField.getText().toString().trim());
            // The database path uses the same trimmed category and id as the model. For example,
            // category "Songs" and id "42" give Songs/42.
            final DatabaseReference databaseReference = database.getReference().child(videoCategoryField.getText().toString().trim()).child(videoIdField.getText().toString().trim());

            // Write the model under <category>/<id>
            Task<Void> task = databaseReference.setValue(videoModel);
            task.addOnSuccessListener(result -> {
                Toast.makeText(FilesUploadActivity.this, "uploaded", Toast.LENGTH_SHORT).show();
                uploadButton.setText("Uploaded");
            });
            task.addOnFailureListener(e -> Toast.makeText(FilesUploadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());

        }
    }

    public final void launchFilePicker(int requestCode, String type) {
        Intent intent = new Intent();
        intent.setType(type);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, ""), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick yields a result code other than RESULT_OK and is ignored, so nothing is
        // uploaded.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            Uri uri = data.getData();

            try {
                // Any RuntimeException from path resolution or the upload
                // is caught. A failed pick then leaves the screen unchanged and shows its message.
                String filePath = FilePathResolver.getFilePath(this, uri);
                // Codes 11 and 12 upload the file as picked. Code 13 also derives the title from
                // the file name.
                switch (requestCode) {
                    case 11:
                        uploadFile(filePath, requestCode);
                        break;
                    case 12:
                        uploadFile(filePath, requestCode);
                        break;
                    case 13:
                        // For example, "/sdcard/x/clip.zip" gives the name "clip.zip" and the
                        // title "clip". replace removes every ".zip" in the name, not just a
                        // trailing one.
                        String name = new File(filePath).getName();
                        videoModel.setTitle(name.replace(".zip", ""));
                        videoTitleField.setText(name.replace(".zip", ""));
                        uploadFile(filePath, requestCode);
                        break;
                }


            } catch (RuntimeException e) {
                Toast.makeText(this, "Upload failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    // Uploads to <category>/<name>; once that succeeds, uploads again to latest/<name>
    public final void uploadFile(String filePath, int requestCode) {
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        // Uri.fromFile makes the last path segment the bare file name. With category "Songs" and
        // "clip.zip", the first upload goes to Songs/clip.zip.
        Task<Object> uploadTask = storage.getReference().child(videoCategoryField.getText().toString().trim() + "/" + uri.getLastPathSegment()).putFile(uri);
        // This failure listener reports the failed first upload. Only the second upload gets a
        // failure listener that carries the request code.
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(FilesUploadActivity.this, "Upload failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        uploadTask.addOnFailureListener(failureListener);
        OnSuccessListener<Object> successListener = new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                FilesUploadActivity activity = FilesUploadActivity.this;
                String lastPathSegment = uri.getLastPathSegment();
                // The second copy goes to latest/clip.zip. Because this runs inside the success
                // listener, it starts only after the category upload has finished.
                StorageReference latestReference = activity.storage.getReference().child("latest/" + lastPathSegment);
                // The continuation runs after the latest upload and yields a Uri, which the result
                // listener then receives together with the request code.
                Task<Uri> latestTask = latestReference.putFile(uri).continueWithTask(new UploadContinuation(activity, latestReference));
                UploadResultListener resultListener = new UploadResultListener(activity, requestCode);
                latestTask.addOnSuccessListener(resultListener);
                latestTask.addOnFailureListener(new UploadFailureListener(activity, requestCode));
            }
        };
        uploadTask.addOnSuccessListener(successListener);


    }
}
