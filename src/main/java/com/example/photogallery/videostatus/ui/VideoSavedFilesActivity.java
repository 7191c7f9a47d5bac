/*
 * Lists the .mp4 files in the public Pictures/Photo Gallery folder and shows them in a two-column
 * grid through AlbumAdapter. The files are ordered with FileComparator.BY_MODIFIED. A no-result
 * label appears when nothing matches. onCreate only sets up the layout, the ad manager and the
 * back button. The list is rebuilt on every onResume, so files added or removed while the screen
 * was away show up on return.
 */
package com.example.photogallery.videostatus.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.AdManager;
import app.gallery.AlbumAdapter;
import app.statuses.ui.FileComparator;
import app.ui.handlers.ActionClickListener;

/** "My status": the videos the app made or downloaded, in Pictures/Photo Gallery, newest first. */
public class VideoSavedFilesActivity extends AppCompatActivity {
    public AdManager adManager;
    /**
     * The adapter gets this same list object, and onResume clears and refills it before each new
     * adapter is built.
     */
    public ArrayList<String> paths = new ArrayList<>();

    /**
     * The same folder expression is used by VideoTrimActivity for its output, so finished trims
     * appear here.
     */
    public static File savedFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Photo Gallery");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_saved_files);
        adManager = AdManager.init(this);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops paths from collecting the same file again on each resume.
        paths.clear();
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty so the label is shown.
        File[] files = savedFolder().listFiles();
        if (files != null) {
            Arrays.sort(files, FileComparator.BY_MODIFIED);
            for (File file : files) {
                // The match is case-sensitive, so a name ending in ".MP4" is skipped.
                if (file.getName().endsWith(".mp4")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new AlbumAdapter(this, paths));
        findViewById(R.id.tv_NoResult).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
