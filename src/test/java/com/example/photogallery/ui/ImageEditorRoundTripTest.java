/*
 * Runs the camera path of DashboardActivity end to end. The capture Intent is answered as a camera
 * app would, by writing a JPEG through the content URI it carries and returning RESULT_OK, after
 * which the dashboard must start the image editor on the saved file. The full round trip then
 * saves in the editor, hands its result back and checks the toast and the media scan.
 * oneStorageTree puts the public folders under external storage and clears FileProvider's cache so
 * the URIs resolve to those files; MainActivityTest reuses it.
 */
package com.example.photogallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/** A photo from the Dashboard's camera goes through the image editor and comes back: the app announces and scans the saved file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorRoundTripTest {
    /**
     * CAMERA is granted along with media access so the camera button can go straight to the
     * capture Intent.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};

    /**
     * Plays the camera app: a 60 by 40 green JPEG goes through the content resolver to the output
     * URI, so it lands wherever the app's FileProvider maps that URI.
     */
    private static void writeJpeg(DashboardActivity dashboard, Uri output) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = dashboard.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera app's part: it writes the photo through the URI the capture Intent hands it and answers OK. */
    private static Intent takePhotoAndOpenTheEditor(DashboardActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // 66 is the request code the dashboard's result handling must match.
        assertEquals(66, capture.requestCode);
        writeJpeg(dashboard, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A camera given EXTRA_OUTPUT returns no data Intent, so null is passed.
        shadowOf(dashboard).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Idled so anything the result handler posted runs before the editor Intent is read.
        idle();
        Intent editor = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The content URI must map to this file, and the file must now hold the bytes written
        // above.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), "camera_image.jpg");
        assertEquals(photo.getPath(), editor.getStringExtra("source_path"));
        assertTrue(photo.length() > 0);
        return editor;
    }

    /** One storage tree as on a device: the public folders lie in external storage, which the app's FileProvider serves. */
    static void oneStorageTree() {
        // Makes the external storage root the parent of the public Downloads directory, so both
        // paths fall in one tree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps the external root it first read; each test has a new one.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    private static DashboardActivity dashboard() {
        // Storage is set up before building, so the dashboard resolves its folders in the new
        // tree.
        oneStorageTree();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Another app cannot write a file path in this app's folder: the camera gets a content URI of the app's FileProvider. */
    @Test
    public void cameraAppIsHandedAContentUriOfTheAppsFileProvider() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.btnCamera).performClick();
        Uri output = shadowOf(dashboard).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.example.photogallery.provider", output.getAuthority());
    }

    @Test
    public void onAndroid9TheCameraPhotoAlsoOpensTheEditor() throws Exception {
        DashboardActivity dashboard = dashboard();
        // The legacy storage permissions are granted as well for the older API level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SDK_INT is a static field, so the finally block sets it back to 35 even if the round
        // trip fails, and later tests do not see 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            takePhotoAndOpenTheEditor(dashboard);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void cameraPhotoIsEditedSavedAnnouncedAndScanned() throws Exception {
        DashboardActivity dashboard = dashboard();
        Intent request = takePhotoAndOpenTheEditor(dashboard);
        // The editor is built from the Intent the dashboard sent, so it reads the same source and
        // output paths.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, request).setup().get();
        // save() sets the editor's result, which is passed back by hand because Robolectric does
        // not deliver results between activities.
        editor.save();
        String output = request.getStringExtra("output_path");
        shadowOf(dashboard).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        // The dashboard must announce the output path in a toast and have the media scanner index
        // that file.
        assertEquals("Image saved to the path " + output, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
    }
}
