/*
 * onCreate groups every image the media store lists by parent folder into albumPhotos and
 * albumList, starts a sort task and then waits for taps. Choosing an album swaps the album list
 * for a grid of that folder's photos; each tap on a grid cell appends the photo to selectedPhotos
 * and a thumbnail to the strip, and Next passes the selected paths to the collage screen. The sort
 * dialog and back both act on whichever of the two lists is showing.
 */
package com.example.photogallery.photoeditor.features.puzzle.photopicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.AlbumAdapter;
import app.ui.DensityUtils;
import model.PhotoItem;
import photopicker.AlbumDialogListener;
import photopicker.RemoveItemListener;
import photopicker.ScrollToBottomRunnable;
import photopicker.SortAlbumsTask;
import photopicker.SortDialogListener;

/**
 * Picks photos for a collage: albums (folders of the device's images), then an album's photos;
 * picked photos go into the strip below, a tap there takes one out, Next opens the collage.
 */
public class PickImageActivity extends AppCompatActivity implements AlbumAdapter.AlbumListener {
    public int sortType;
    public ArrayList<PhotoItem> albumList = new ArrayList<>();
    /**
     * Keyed by folder path; the linked map keeps folders in the order they were first met,
     * matching albumList.
     */
    public Map<String, ArrayList<PhotoItem>> albumPhotos = new LinkedHashMap<>();
    public AlbumAdapter albumAdapter;
    public ListView albumListView;
    public GridView photoGridView;
    public ArrayList<PhotoItem> photoList = new ArrayList<>();
    public LinearLayout selectedLayout;
    /**
     * May hold one photo more than once, since addSelected does not look for duplicates.
     */
    public ArrayList<PhotoItem> selectedPhotos = new ArrayList<>();
    public HorizontalScrollView selectedScrollView;
    public AlertDialog sortDialog;
    public TextView selectedCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        albumListView = findViewById(R.id.albumList);
        photoGridView = findViewById(R.id.photoGrid);
        selectedLayout = findViewById(R.id.selectedLayout);
        selectedScrollView = findViewById(R.id.selectedScrollView);
        selectedCount = findViewById(R.id.selectedCount);
        findViewById(R.id.sort).setOnClickListener(v -> showSortDialog());
        findViewById(R.id.next).setOnClickListener(v -> openPuzzle());
        // Only the file path column is read; try-with-resources closes the cursor, and a null
        // cursor just skips the loop.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                File folder = file.getParentFile();
                // The first image seen in a folder creates both its map entry and its album item,
                // so each folder appears once.
                if (!albumPhotos.containsKey(folder.getPath())) {
                    albumPhotos.put(folder.getPath(), new ArrayList<>());
                    albumList.add(new PhotoItem(folder.getPath(), folder.getName()));
                }
                albumPhotos.get(folder.getPath()).add(new PhotoItem(file.getPath(), file.getName()));
            }
        }
        new SortAlbumsTask(this, sortType).execute();
        // Starts with the count at 0 and Next disabled.
        onSelectionChanged();
    }

    /** Total size of a file, or of the files in a folder. */
    public static long getFileSize(File file) {
        // A folder's size is the sum over its tree: files of 10 and 20 bytes plus a subfolder
        // holding 5 give 35.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFileSize(child);
        }
        return size;
    }

    @Override
    public void onAlbumSelected(int position) {
        // A copy, so sorting photoList leaves the album's stored list unchanged.
        photoList = new ArrayList<>(albumPhotos.get(albumList.get(position).path));
        albumListView.setVisibility(View.GONE);
        photoGridView.setVisibility(View.VISIBLE);
        refreshPhotoList();
    }

    public void refreshPhotoList() {
        // A new adapter on each refresh; the 0 layout id is never inflated because getView builds
        // its own ImageView.
        photoGridView.setAdapter(new ArrayAdapter<PhotoItem>(this, 0, photoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Layout params are set only on new views; recycled ones keep the 96 dp height.
                if (convertView == null) view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 96)));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PickImageActivity.this).load(getItem(position).path).into(view);
                // Rebound on every call, so a recycled cell adds the photo it now shows, not the
                // one it first held.
                view.setOnClickListener(v -> addSelected(getItem(position)));
                return view;
            }
        });
    }

    public void addSelected(PhotoItem photo) {
        selectedPhotos.add(photo);
        ImageView view = new ImageView(this);
        int size = DensityUtils.dpToPx(this, 64);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(photo.path).into(view);
        // Tapping the thumbnail hands it, with the photo, to RemoveItemListener.
        view.setOnClickListener(new RemoveItemListener(this, view, photo));
        selectedLayout.addView(view);
        onSelectionChanged();
        new ScrollToBottomRunnable(this, handler).run();
    }

    public void onSelectionChanged() {
        selectedCount.setText(String.valueOf(selectedPhotos.size()));
        // Next stays enabled only while at least one photo is selected.
        findViewById(R.id.next).setEnabled(!selectedPhotos.isEmpty());
    }

    public void showSortDialog() {
        String[] names = {getString(R.string.sort_by_name), getString(R.string.sort_by_date), getString(R.string.sort_by_size)};
        // The same three sort names go to a photo listener when the grid shows, else to an album
        // listener.
        if (photoGridView.getVisibility() == View.VISIBLE) {
            sortDialog = new AlertDialog.Builder(this).setItems(names, new SortDialogListener(this)).show();
        } else {
            sortDialog = new AlertDialog.Builder(this).setItems(names, new AlbumDialogListener(this)).show();
        }
    }

    public void openPuzzle() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem photo : selectedPhotos) {
            // Paths keep selection order, duplicates included.
            paths.add(photo.path);
        }
        startActivity(new Intent(this, PuzzleViewActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    @Override
    public void onBackPressed() {
        // Back first returns from a photo grid to the album list; only from the album list does it
        // leave.
        if (photoGridView.getVisibility() == View.VISIBLE) {
            photoGridView.setVisibility(View.GONE);
            albumListView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
