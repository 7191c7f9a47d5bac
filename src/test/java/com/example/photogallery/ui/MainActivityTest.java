/*
 * Builds MainActivity with or without storage and camera permissions, on the shared storage tree
 * from ImageEditorRoundTripTest, and checks where its buttons lead by reading the recorded
 * Intents. The camera tests answer the capture Intent by writing, or deleting, the file behind its
 * content URI before returning RESULT_OK. Without permission a click only requests it. Back shows
 * the rating sheet when a network is active and finishes the activity when none is.
 */
package com.example.photogallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;
import com.example.photogallery.ui.gallery.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;

import app.listeners.RateDialog;

/** MainActivity started from outside: its three targets, its permission check, and back with the rating sheet. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity main(boolean granted) {
        ImageEditorRoundTripTest.oneStorageTree();
        if (granted) {
            // The legacy storage permissions and CAMERA are granted here, unlike the media
            // permissions the dashboard tests use.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        // visible() attaches the window, which the visible-rect check needs.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Only outside intents (the camera, the permission dialog) were started, no screen of the app. */
    private static void assertNoScreenOpened(MainActivity main) {
        // Drains every recorded start; each must be implicit, with no component, like the capture
        // Intent or the permission request.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPhotoOpensTheAppsOwnEditor() throws Exception {
        MainActivity main = main(true);
        main.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // The same request code as the dashboard's camera.
        assertEquals(66, capture.requestCode);
        // The camera app writes through the content URI it is handed.
        try (OutputStream out = main.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), "camera_image.jpg");
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Unlike the dashboard, MainActivity starts its own EditImageActivity without an idle,
        // passing the absolute path in both extras.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("path"));
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void cameraResultWithoutAPhotoOpensNothing() {
        MainActivity main = main(true);
        main.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // Deleting the file behind the URI leaves the camera result with no photo to open.
        main.getContentResolver().delete(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNoScreenOpened(main);
    }

    /** Another app cannot write a file path in this app's folder: the camera gets a content URI of the app's FileProvider. */
    @Test
    public void cameraAppIsHandedAContentUriOfTheAppsFileProvider() {
        MainActivity main = main(true);
        main.findViewById(R.id.camera).performClick();
        Uri output = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.example.photogallery.provider", output.getAuthority());
    }

    @Test
    public void photosAndStatusMakerOpenTheirScreens() {
        MainActivity main = main(true);
        idle();
        ViewGroup row = main.findViewById(R.id.ln_new_features);
        for (int i = 0; i < row.getChildCount(); i++) {
            Rect shown = new Rect();
            // Each child of the features row must be fully on screen, so its visible rect is as
            // wide as the view.
            assertTrue(row.getChildAt(i).getGlobalVisibleRect(shown));
            assertEquals(row.getChildAt(i).getWidth(), shown.width());
        }
        main.findViewById(R.id.photo).performClick();
        Intent tabs = shadowOf(main).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());
        // The photos button opens the gallery tabs at position 0; -1 would mean the extra was
        // missing.
        assertEquals(0, tabs.getIntExtra("position", -1));
        main.findViewById(R.id.statusMaker).performClick();
        assertEquals(StatusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStorageAccessAClickOnlyAsksForIt() {
        MainActivity main = main(false);
        main.findViewById(R.id.photo).performClick();
        assertNoScreenOpened(main);
        // Without the grant the click only requests permissions, with code 99.
        assertEquals(99, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backOnlineShowsTheRatingSheet() {
        MainActivity main = main(true);
        // With Robolectric's default active network, back shows the rating sheet and keeps the
        // activity.
        main.onBackPressed();
        idle();
        RateDialog rate = (RateDialog) main.getSupportFragmentManager().findFragmentByTag("quit_dialog");
        assertFalse(main.isFinishing());

        // A rating of 2 opens a chooser, and 5 opens a market store page.
        rate.ratingBar.setRating(2);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        rate.ratingBar.setRating(5);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));

        // Cancel removes the sheet once its transaction runs.
        rate.cancelButton.performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("quit_dialog"));
    }

    @Test
    public void backOfflineCloses() {
        MainActivity main = main(true);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline, and back then finishes the activity at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
