/*
 * Home screen that sends the user to camera capture, the gallery tabs or the status screen, once
 * storage permission has been granted. A camera tap stores the target file's URI in
 * cameraImageUri. onSaveInstanceState and onCreate carry that URI across recreation, and
 * onActivityResult turns it back into a file path and passes it to openEditor. Each successful tap
 * also records the chosen action as an analytics user property. Back shows a rating dialog only
 * when a network is available and otherwise closes the screen.
 */
package com.example.photogallery.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;
import com.example.photogallery.ui.gallery.TabActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.AdManager;
import app.listeners.MainClickListener;
import app.listeners.RateDialog;
import app.photos.util.NetworkUtils;
import app.photos.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class MainActivity extends AppCompatActivity {

    /**
     * Set on every camera tap and restored from the saved bundle in onCreate, so it stays null
     * until a capture has been started; a null here is swallowed by the NullPointerException catch
     * in onActivityResult.
     */
    public Uri cameraImageUri;
    /**
     * Assigned in onCreate and read in onClick, so onClick relies on onCreate having already run.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
        // With a network, the screen stays open behind the dialog tagged "quit_dialog"; without
        // one, back closes it at once.
        if(NetworkUtils.isNetworkAvailable(this)){
            RateDialog rateDialog = new RateDialog();
            rateDialog.show(getSupportFragmentManager(),"quit_dialog");
        }else{
            finish();
        }
    }

    /**
     * Without storage permission a tap only asks for it again and is not replayed after the grant.
     * The three flags record which branch ran so the analytics property is set after the switch;
     * an unknown view id sets none of them.
     */
    public void onClick(View viewSelected) {
        if (StorageUtils.hasStoragePermission(this)) {
            boolean isPhoto = false;
            boolean isCamera = false;
            boolean isStatusMaker = false;
            switch (viewSelected.getId()) {
                case R.id.camera:
                    isCamera = true;
                    Intent intentWithUri = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Target folder is "Photo Gallery" inside the public Downloads directory.
                    File outputDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery")
                                    .getAbsolutePath());
                    // Kept in a field because onActivityResult reads it back to find the photo.
                    // The same file path is reused on every capture. The camera app writes
                    // through a content URI of the app's FileProvider.
                    cameraImageUri = Uri.fromFile(new File(outputDirectory, "camera_image.jpg"));
                    // getUriForFile throws IllegalArgumentException if this authority or this
                    // folder is not configured for the app's FileProvider.
                    intentWithUri.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.photogallery.provider", new File(outputDirectory, "camera_image.jpg")));
                    // 66 is the camera capture request code handled in onActivityResult
                    startActivityForResult(intentWithUri, 66);
                    break;
                case R.id.photo:
                    isPhoto = true;
                    Intent intent = new Intent(this, TabActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    break;
                case R.id.statusMaker:
                    isStatusMaker = true;
                    startActivity(new Intent(this, StatusActivity.class));
                    break;
                default:
            }
            if (isPhoto) {
                analytics.setUserProperty("MainActivity","Photos");
            }
            if (isCamera) {
                analytics.setUserProperty("MainActivity","Camera Collage");
            }
            if (isStatusMaker) {
                analytics.setUserProperty("MainActivity","Status Maker");
            }

        } else {
            StorageUtils.requestStoragePermissions(this);
        }
    }

    /**
     * The same path goes under both the "path" and "SELECTED_PHOTOS" extras.
     */
    public final void openEditor(String path) {
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("SELECTED_PHOTOS", path);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with request code 66 opens the editor.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            try {
                File file = new File(new URI(this.cameraImageUri.toString()));
                if (!file.exists()) {
                    return;
                }
                openEditor(file.getAbsolutePath());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                Toast.makeText(this, "error capturing image please try again", Toast.LENGTH_SHORT)
                        .show();
            } catch (NullPointerException | CursorIndexOutOfBoundsException ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The photo's URI survives the process being killed while the camera app is open.
        if (bundle != null) cameraImageUri = bundle.getParcelable("cameraImageUri");
        // The indices 0, 1 and 2 given to MainClickListener mark the camera, photo and status
        // buttons.
        findViewById(R.id.camera)
                .setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.photo)
                .setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.statusMaker)
                .setOnClickListener(new MainClickListener(this, 2));
        AdManager.init(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        // Runs on every creation, including recreation; the answer arrives in
        // onRequestPermissionsResult.
        StorageUtils.requestStoragePermissions(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads; a null URI is saved as null.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This needs request code 99, and both of the first two results must be
        // PERMISSION_GRANTED.
        if (requestCode == 99 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            try {
                // Gallery folders are created only after the grant; an IOException is dropped and
                // the user sees nothing.
                StorageUtils.createGalleryDirectories();
            } catch (IOException ignored) {}
        }
    }
}
