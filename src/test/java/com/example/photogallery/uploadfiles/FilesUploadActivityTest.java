/*
 * Robolectric tests that drive the upload screen, then follow what it stored through the rest of
 * the app. The first test picks a thumbnail, a video and a zip through the screen's pickers. It
 * checks that the zip is copied under the app's files folder and given a loopback link, and that
 * Upload writes the model into a local JSON file. It then opens the catalogue, taps the new row
 * and presses Use Now, expecting the zip to be unpacked into the downloads folder and the editor
 * to open on it. The other two tests check that a typed title is stored, and that a failed write
 * shows an error in place of "Uploaded".
 */
package com.example.photogallery.uploadfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;
import com.example.photogallery.videostatus.ui.VideoListActivity;
import com.example.photogallery.videostatus.ui.VideoStatusListActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Picked files are uploaded twice, their links fill the model, and Upload stores the model (the template is then used from the catalogue). */
@RunWith(RobolectricTestRunner.class)
public class FilesUploadActivityTest {
    /**
     * Clicks the view so the activity starts its picker, then takes that recorded request and
     * feeds back a successful result whose data is a file URI. receiveResult needs the intent that
     * getNextStartedActivityForResult returns, so the click must come first. Idling the main
     * looper afterwards lets any work posted while handling the result run before the caller
     * asserts.
     */
    private static void pick(FilesUploadActivity activity, int id, File file) {
        activity.findViewById(id).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threePickedFilesAreUploadedAndTheTemplateIsUsedFromTheCatalogue() throws Exception {
        // These files sit in Robolectric's emulated external storage, so the picked URIs point at
        // real, readable files.
        File dir = Environment.getExternalStorageDirectory();
        File thumb = new File(dir, "song_thumbnail_picture.jpg");
        Files.write(thumb.toPath(), new byte[]{1});
        File video = new File(dir, "song_preview_video.mp4");
        Files.write(video.toPath(), new byte[]{2});
        File zip = new File(dir, "song.zip");
        // The zip holds a single entry, template.mp4, which is the file later expected in the
        // unpacked download folder.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("template.mp4"));
            out.write(new byte[]{9, 9});
        }
        FilesUploadActivity activity = Robolectric.buildActivity(FilesUploadActivity.class).setup().get();
        activity.videoCategoryField.setText("love");
        activity.videoIdField.setText("v1");
        // No title is typed, yet the assertion below expects "song", so one of these picks must
        // fill the title field.
        pick(activity, R.id.video_thumb_image, thumb);
        pick(activity, R.id.video_link, video);
        pick(activity, R.id.video_zip_file, zip);
        assertEquals("song", activity.videoTitleField.getText().toString());
        assertTrue(new File(activity.getFilesDir(), "storage/love/song.zip").exists());
        String link = activity.zipFileView.getText().toString();
        // The link starts with a loopback host and ends in /latest/song.zip, while the copy above
        // sits under the typed category "love".
        assertTrue(link, link.startsWith("http://127.0.0.1:") && link.endsWith("/latest/song.zip"));

        // The three long links leave Upload reachable, whole.
        View upload = activity.findViewById(R.id.btnUpload);
        // Passing true asks the parents to scroll immediately, so the visibility check below runs
        // against the scrolled position. If the visible rect height equals the full height, no
        // part of the button is clipped.
        upload.requestRectangleOnScreen(new Rect(0, 0, upload.getWidth(), upload.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(upload.getGlobalVisibleRect(shown) && shown.height() == upload.getHeight() && upload.getHeight() >= upload.getMinimumHeight());
        upload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button text only turns to "Uploaded" after the looper has run the completion
        // callback.
        assertEquals("Uploaded", activity.uploadButton.getText().toString());
        // The database lives as firebase_database.json in the files folder; the stored text must
        // contain both the category key and the zip link.
        String database = new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase_database.json").toPath()));
        assertTrue(database.contains("\"love\"") && database.contains(link));

        // Catalogue rows load images with Picasso, which gets its context from this provider, so
        // the provider is registered under the package's Picasso authority.
        Robolectric.setupContentProvider(PicassoProvider.class, activity.getPackageName() + ".com.squareup.picasso");
        VideoStatusListActivity catalogue = Robolectric.buildActivity(VideoStatusListActivity.class).setup().get();
        RecyclerView categories = catalogue.findViewById(R.id.recCategory);
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // calls findViewHolderForAdapterPosition returns null. The 2000-pixel width keeps the
        // category at position 4 laid out.
        categories.measure(0, 0);
        categories.layout(0, 0, 2000, 200);
        categories.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = catalogue.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Position 1 is the first real row, since the catalogue puts a filler row at position 0,
        // as the catalogue test in StatusMakerJobsTest shows.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_thumb).performClick();
        // The pager is built from the intent the catalogue started, so it receives the same list
        // and position the row tap chose.
        VideoListActivity pager = Robolectric.buildActivity(VideoListActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup().get();
        pager.findViewById(R.id.viewPager).findViewById(R.id.useNow).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), "song");
        // Polls at most 250 times, 20 ms apart (about 5 s), while the loading dialog is still
        // showing. Each round idles the looper so callbacks posted by the background download can
        // run.
        for (int i = 0; i < 250 && pager.loadingDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(folder, "template.mp4").exists());
        Intent editor = shadowOf(pager).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is told, through its "filepath" extra, which folder holds the unpacked
        // template.
        assertEquals(folder.getAbsolutePath(), editor.getStringExtra("filepath"));
    }

    @Test
    public void theTypedTitleIsStored() throws Exception {
        // No files are picked here, so Upload must still store the model with only the typed
        // fields.
        FilesUploadActivity activity = Robolectric.buildActivity(FilesUploadActivity.class).setup().get();
        activity.videoCategoryField.setText("love");
        activity.videoIdField.setText("v3");
        activity.videoTitleField.setText("Our song");
        activity.findViewById(R.id.btnUpload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String database = new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase_database.json").toPath()));
        assertTrue(database, database.contains("\"title\":\"Our song\""));
    }

    @Test
    public void aWriteThatIsNotStoredShowsItsErrorInsteadOfUploaded() {
        FilesUploadActivity activity = Robolectric.buildActivity(FilesUploadActivity.class).setup().get();
        // Creating a directory at the JSON file's path makes the file write fail. The toast must
        // then name that file, and the button must not read "Uploaded".
        new File(activity.getFilesDir(), "firebase_database.json").mkdirs();
        activity.videoCategoryField.setText("love");
        activity.videoIdField.setText("v2");
        activity.findViewById(R.id.btnUpload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("firebase_database.json"));
        assertFalse("Uploaded".contentEquals(activity.uploadButton.getText()));
    }
}
