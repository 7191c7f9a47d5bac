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
import android.os.Looper;
import android.provider.MediaStore;

import com.aleezy.photogallery.lyricalvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/** A photo from the Dashboard's camera goes through the image editor and comes back: the app announces and scans the saved file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorRoundTripTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};

    private static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera app's part: it writes the photo where the capture Intent asks and answers OK. */
    private static Intent takePhotoAndOpenTheEditor(DashboardActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(66, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()));
        shadowOf(dashboard).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        Intent editor = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(new File(output.getPath()).getPath(), editor.getStringExtra("source_path"));
        return editor;
    }

    private static DashboardActivity dashboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void cameraPhotoIsEditedSavedAnnouncedAndScanned() throws Exception {
        DashboardActivity dashboard = dashboard();
        Intent request = takePhotoAndOpenTheEditor(dashboard);
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, request).setup().get();
        editor.save();
        String output = request.getStringExtra("output_path");
        shadowOf(dashboard).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals("Image saved to the path " + output, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
    }
}
