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

import cb.f_2;
import cb.j_2;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.VideoviewModel;
import com.google.android.gms.tasks.g_2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import jd.e_2;
import jd.h_2;

import od.i_2;

import rd.k_2;
import rd.l_2;

import te.b_2;
import te.q_2;

import wd.n_2;
import wd.o_2;

import ya.b7_2;

import app.photos.util.FilePathResolver;
import callbacks.UploadContinuation;
import callbacks.UploadFailureListener;
import callbacks.UploadResultListener;

/**
 * Collects a video's id, title and category, uploads picked files under the category, and writes
 * the model under <category>/<id>.
 */
public class FilesUploadActivity extends AppCompatActivity {
    public TextView thumbImageView, linkView, zipFileView;
    public h_2 databaseInstance;
    public Button uploadButton;
    public b_2 storageReference;
    public EditText videoIdField;
    public EditText videoTitleField;
    public EditText videoCategoryField;
    public VideoviewModel videoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_files);
        videoModel = new VideoviewModel();

        // Storage instance for the default app, bound to its bucket when one is configured
        lc.d_2 defaultApp = lc.d_2.c();
        com.google.android.gms.common.internal.d_2.b(true, "You must call FirebaseApp.initialize() first.");
        com.google.android.gms.common.internal.d_2.b(true, "Null is not a valid value for the FirebaseApp.");
        defaultApp.b();
        b_2 storage;
        if (defaultApp.c.f == null) {
            storage = b_2.a(defaultApp, null);
        } else {
            try {
                defaultApp.b();
                storage = b_2.a(defaultApp, ue.f_2.c("gs://" + defaultApp.c.f));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        storageReference = storage;
        databaseInstance = h_2.a();

        videoIdField = findViewById(R.id.video_id);
        videoTitleField = findViewById(R.id.video_title);
        videoCategoryField = findViewById(R.id.video_category);

        thumbImageView = findViewById(R.id.video_thumb_image);
        linkView = findViewById(R.id.video_link);
        zipFileView = findViewById(R.id.video_zip_file);
        uploadButton = findViewById(R.id.btnUpload);
        Button viewApplicationFilesButton = findViewById(R.id.btnViewFiles);
        thumbImageView.setOnClickListener(this::onClick);
        linkView.setOnClickListener(this::onClick);
        zipFileView.setOnClickListener(this::onClick);
        uploadButton.setOnClickListener(this::onClick);
        y.a_2.c(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);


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
            // Id and category are trimmed the same way for the model fields and for the path, so
            // the stored values match the key they are written under. Empty fields are not checked
            // here.
            videoModel.setId(videoIdField.getText().toString().trim());
            videoModel.setCategory(videoCategoryField.getText().toString().trim());
            final e_2 databaseReference = databaseInstance.b().a(videoCategoryField.getText().toString().trim()).a(videoIdField.getText().toString().trim());

            // Write the model under <category>/<id>, refusing keys that start with "."
            VideoviewModel model = videoModel;
            n_2 priority = b7_2.j(databaseReference.b, null);
            i_2 path = databaseReference.b;
            Pattern pattern = l_2.a;
            wd.b_2 frontKey = path.w();
            // A first key starting with "." is rejected before anything is written. The exception
            // is not caught in this handler.
            if (frontKey != null && frontKey.q.startsWith(".")) {
                throw new jd.c_2("Invalid write location: " + path.toString());
            }
            i_2 writePath = databaseReference.b;
            new i9.e_2(writePath).g(model);
            Object plainValue = sd.a_2.f(model);
            l_2.c(plainValue);
            n_2 node = o_2.b(plainValue, priority);
            char[] chars = k_2.a;
            j_2 completionSource = new j_2<>();
            rd.j_2 completionListener = new rd.j_2(completionSource);
            g_2 task;
            rd.d_2 taskAndListener = new rd.d_2<>(task = completionSource.a, completionListener);
            databaseReference.a.o(new jd.d_2(databaseReference, node, taskAndListener));
            // On success a toast shows and the button reads "Uploaded". On failure the exception
            // message is shown instead.
            task.e(result -> {
                Toast.makeText(FilesUploadActivity.this, "uploaded", Toast.LENGTH_SHORT).show();
                uploadButton.setText("Uploaded");
            });
            task.c(e -> Toast.makeText(FilesUploadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());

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
        // Only RESULT_OK is handled, so a cancelled pick changes nothing.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            Uri uri = data.getData();

            try {
                // A URISyntaxException or any RuntimeException from path resolution or the upload
                // is swallowed. A failed pick then leaves the screen unchanged and shows no
                // message.
                String filePath = FilePathResolver.getFilePath(this, uri);
                switch (requestCode) {
                    case 11:
                        uploadFile(filePath, requestCode);
                        break;
                    case 12:
                        uploadFile(filePath, requestCode);
                        break;
                    case 13:
                        // The zip's file name without ".zip" becomes the title, e.g. "song.zip"
                        // gives "song". replace removes every occurrence, so "a.zip.zip" gives
                        // "a".
                        String name = new File(filePath).getName();
                        videoModel.setTitle(name.replace(".zip", ""));
                        videoTitleField.setText(name.replace(".zip", ""));
                        uploadFile(filePath, requestCode);
                        break;
                }


            } catch (URISyntaxException | RuntimeException ignored) {
            }

        }
    }

    // Uploads to <category>/<name>; once that succeeds, uploads again to latest/<name>
    public final void uploadFile(String filePath, int requestCode) {
        // The category is read when the upload starts, so it should be filled in before a file is
        // picked. For example, category "love" and file "a.mp4" upload to love/a.mp4, then to
        // latest/a.mp4.
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        q_2 uploadTask = storageReference.b().c(videoCategoryField.getText().toString().trim() + "/" + uri.getLastPathSegment()).g(uri);
        // This failure listener does nothing. Only the second upload gets a failure listener that
        // carries the request code.
        cb.e_2 failureListener = new cb.e_2() {
            @Override
            public void d(Exception e) {

            }
        };
        uploadTask.c.a(null, null, failureListener);
        f_2 successListener = new f_2() {
            @Override
            public void a(Object o) {
                FilesUploadActivity activity = FilesUploadActivity.this;
                String lastPathSegment = uri.getLastPathSegment();
                te.i_2 latestReference = activity.storageReference.b().c("latest/" + lastPathSegment);
                // The second upload sends the same local file again. The result and failure
                // listeners receive requestCode, so they can tell thumbnail, link and zip apart.
                cb.i_2 latestTask = latestReference.g(uri).r(null, new UploadContinuation(activity, latestReference));
                UploadResultListener resultListener = new UploadResultListener(activity, requestCode);
                g_2 task = (g_2) latestTask;
                Executor mainExecutor = cb.k_2.a;
                task.b.a(new com.google.android.gms.tasks.c_2<>(mainExecutor, resultListener));
                task.w();
                task.d(mainExecutor, new UploadFailureListener(activity, requestCode));
            }
        };
        uploadTask.b.a(null, null, successListener);


    }
}
