package com.example.photogallery.uploadfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.aleezy.photogallery.lyricalvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Issue 11, job 8: a picked file is uploaded twice, its download URL fills the model, and Upload stores the model. */
@RunWith(RobolectricTestRunner.class)
public class FilesUploadActivityTest {
    @Test
    public void aPickedZipIsUploadedAndTheModelStoredUnderItsCategory() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "song.zip");
        Files.write(zip.toPath(), new byte[]{1, 2, 3});
        FilesUploadActivity activity = Robolectric.buildActivity(FilesUploadActivity.class).setup().get();
        activity.videoCategoryField.setText("love");
        activity.videoIdField.setText("v1");

        activity.onActivityResult(13, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("song", activity.videoTitleField.getText().toString());
        File stored = new File(activity.getFilesDir(), "storage/latest/song.zip");
        assertTrue(new File(activity.getFilesDir(), "storage/love/song.zip").exists());
        assertEquals(Uri.fromFile(stored).toString(), activity.zipFileView.getText().toString());

        activity.findViewById(R.id.btnUpload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Uploaded", activity.uploadButton.getText().toString());
        String database = new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase_database.json").toPath()));
        assertTrue(database.contains("\"love\"") && database.contains(Uri.fromFile(stored).toString()));
    }
}
