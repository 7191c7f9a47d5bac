/*
 * Shows the media of one folder in a grid and lets the user select items to copy or to act on
 * through a popup menu. A background load task, chosen by the launch intent's "type" extra, fills
 * the grid. Selection lives as a flag on each PhotosDetails in the static photoList, with a copy
 * in selectedPositions as decimal index strings, and getSelectedMedia rebuilds (index, path) pairs
 * from those flags. When a copy or move ends, onComplete or clearSelectionState drops or unflags
 * items and broadcasts "updatePhoto", which the receiver registered in onResume can turn into a
 * fresh load of the folder.
 */
package com.example.photogallery.ui.gallery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;

import app.adapter.AdManager;
import decoration.GridSpacingItemDecoration;
import app.files.FileMover;
import app.gallery2.AlbumSheetDialog;
import app.gallery2.CompleteListener;
import app.gallery2.PhotoGridAdapter;
import app.gallery2.PhotosLoadTask;
import app.gallery2.PhotosMenuListener;
import app.gallery2.SelectionCounter;
import com.google.gson.Gson;
import prefs.PreferenceStore;
import fileops.FileDeleter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotosByFolderActivity extends AppCompatActivity implements View.OnClickListener, CompleteListener, FileMover.MoveDoneListener {
    /**
     * Set from the "name" extra in onCreate and shown as the screen title.
     */
    public static String folderName = "";
    /**
     * Created anew on each copy request with this screen as its done listener, and read by
     * onActivityResult to finish or roll back the operation.
     */
    public static FileMover fileMover;
    /**
     * Static list that the adapter, the span lookup and every selection method index into;
     * onCreate hands any existing contents to the adapter before the load task runs.
     */
    public static List<PhotosDetails> photoList;

    public PreferenceStore preferenceStore;
    public PhotoGridAdapter photosAdapter;
    public ProgressBar progressBar;
    public TextView totalSelectedText;
    public ImageView selectAllButton;
    public ConstraintLayout multiSelectionLayout;
    public boolean allSelected = false;
    public String folderPath = "";
    public RecyclerView recyclerView;
    public GridSpacingItemDecoration itemDecoration;
    public int itemWidth;
    public List<Uri> uriList;
    public List<String> pathList;
    public Intent launchIntent;
    public SimpleDateFormat dateFormat;

    public PhotosLoadTask photoLoadTask;
    public PhotosLoadTask videoLoadTask;
    public List<MediaSelected> selectedMedia;
    /**
     * Holds positions as strings, e.g. position 7 as "7", so contains and remove compare by String
     * equality instead of removing by int index.
     */
    public List<String> selectedPositions;
    public RelativeLayout adContainer;

    public FrameLayout bannerLayout;

    @Override
    public void onComplete() {
        // Taken before deselectAll, because getSelectedMedia reads the selected flags that
        // deselectAll clears.
        List<MediaSelected> selectedMedia = getSelectedMedia();
        deselectAll();
        hideMultiSelection();
        // this sorts selected items in descending order
        Collections.reverse(selectedMedia);
        // Removing from the highest index first keeps the lower indices valid: with selections at
        // 2 and 5, removing 5 then 2 works, while removing 2 first would shift the item at 5 down
        // to 4.
        for (MediaSelected item : selectedMedia) {
            // 1) rescan the file in the media store
            MediaScannerConnection.scanFile(PhotosByFolderActivity.this, new String[]{item.getPath()}, null, null);
            // 2) remove item from lists
            photoList.remove(item.getPosition());
            photosAdapter.removeItem(item.getPosition());
        }
        photosAdapter.selectionMode = false;
        selectedMedia.clear();
        this.selectedMedia.clear();
        final Intent intent = new Intent();
        intent.setAction("updatePhoto");
        // The extra becomes "photo" when the launch type is "photos" and "video" otherwise, so the
        // receiver reloads with the matching task.
        intent.putExtra("UpdateType", (launchIntent.getStringExtra("type").equals("photos") ? "photo" : "video"));
        sendBroadcast(intent);
    }

    /**
     * After a successful "move", removes the selected items from the list and the adapter; in
     * every other case it only clears their selected flags in place.
     */
    public void clearSelectionState(String action, boolean success) {
        photosAdapter.selectionMode = false;
        hideMultiSelection();
        this.selectedMedia = getSelectedMedia();
        if (action.equals("move") && success) {
            // this.selectedMedia was just rebuilt in ascending index order, so reversing it makes
            // the removals run from the highest index down.
            Collections.reverse(selectedMedia);
            for (MediaSelected item : this.selectedMedia) {
                photoList.remove(item.getPosition());
                photosAdapter.removeItem(item.getPosition());
            }
        } else {
            for (MediaSelected item : this.selectedMedia) {
                PhotosDetails photoObj = photoList.get(item.getPosition());
                if (photoObj.isSelected()) {
                    photoObj.setSelected(false);
                    photoList.set(item.getPosition(), photoObj);
                    photosAdapter.refreshItem(item.getPosition());
                }
            }
        }
        this.selectedMedia.clear();
        totalSelectedText.setText("0");
        // This broadcast carries no UpdateType extra, so this screen's own receiver does not start
        // a reload for it.
        sendBroadcast(new Intent("updatePhoto"));
    }

    /**
     * Flips one item's flag and keeps selectedPositions in step. Selection mode ends when nothing
     * is left selected. The select-all button turns on only when the count equals the list size:
     * with 3 items, selecting the third while two are already selected sets allSelected.
     */
    public void toggleSelection(int selectedIndex) {
        String selectedIndexString = selectedIndex + "";
        PhotosDetails selectedPhotoObj = photoList.get(selectedIndex);
        if (selectedPhotoObj.isSelected()) {
            selectedPhotoObj.setSelected(false);
            if (selectedPositions.contains(selectedIndexString)) {
                selectedPositions.remove(selectedIndexString);
            }
        } else {
            if (!selectedPositions.contains(selectedIndexString)) {
                selectedPositions.add(selectedIndexString);
            }
            selectedPhotoObj.setSelected(true);
        }
        photoList.set(selectedIndex, selectedPhotoObj);
        // A null payload makes the adapter rebind the whole row at this position.
        photosAdapter.notifyItemRangeChanged(selectedIndex, 1, null);
        if (selectedPositions.size() == 0) {
            photosAdapter.selectionMode = false;
            multiSelectionLayout.setVisibility(View.GONE);
        }
        if (selectedPositions.size() == photoList.size()) {
            allSelected = true;
            selectAllButton.setSelected(true);
        } else {
            allSelected = false;
            selectAllButton.setSelected(false);
        }
        SelectionCounter.updateCount(selectedPositions, totalSelectedText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 88 is handled as the file mover's result: OK reports
        // completion to its listener, and anything else rescans each moved file that still exists.
        if (requestCode != 88) {
            if (resultCode != RESULT_OK) {
                for (int i = 0; i < fileMover.movedFiles.size(); i++) {
                    if (FileDeleter.exists(fileMover.movedFiles.get(i))) {
                        fileMover.scanFile(fileMover.movedFiles.get(i).getAbsolutePath());
                    }
                }
            } else {
                fileMover.doneListener.onComplete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes selection mode; the activity finishes on a press made
        // while the selection bar is hidden.
        if (multiSelectionLayout.getVisibility() == View.VISIBLE) {
            multiSelectionLayout.setVisibility(View.GONE);
            deselectAll();
            photosAdapter.selectionMode = false;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.copy) {
            this.selectedMedia = getSelectedMedia();
            // The selection goes to the album sheet as a JSON string, and a new static FileMover
            // is made with this screen as the listener for the finished move.
            if (this.selectedMedia.size() > 0) {
                String selectionJson = new Gson().toJson(selectedMedia);
                PhotosByFolderActivity.fileMover = new FileMover(PhotosByFolderActivity.this, PhotosByFolderActivity.photoList, this);
                AlbumSheetDialog.newInstance("image", "copy", selectionJson).show(this.getSupportFragmentManager(), "CopyDialog");
            } else {
                Toast.makeText(PhotosByFolderActivity.this, "Please select any image to Copy", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.more) {
            PopupMenu popupMenu = new PopupMenu(PhotosByFolderActivity.this, v);
            popupMenu.getMenuInflater().inflate(R.menu.photos_by_folder_more_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PhotosMenuListener(PhotosByFolderActivity.this));
            popupMenu.show();
        } else if (viewId == R.id.selectall) {
            if (!allSelected) {
                // Marks only the unselected items and adds each index once, so earlier single
                // selections are not duplicated.
                for (int position = 0; position < photoList.size(); position++) {
                    PhotosDetails selectedObj = photoList.get(position);
                    if (!selectedObj.isSelected()) {
                        selectedObj.setSelected(true);
                        photoList.set(position, selectedObj);
                        photosAdapter.updateItem(position, selectedObj);
                        if (!selectedPositions.contains(String.valueOf(position))) {
                            selectedPositions.add(String.valueOf(position));
                        }
                    }
                }
                // The count is taken from the whole photo list, not from selectedPositions.
                SelectionCounter.updateCount(PhotosByFolderActivity.photoList, totalSelectedText);
                allSelected = true;
                selectAllButton.setSelected(true);
            } else {
                deselectAll();
                allSelected = false;
                selectAllButton.setSelected(false);
            }
        }
    }

    public final void hideMultiSelection() {
        multiSelectionLayout.setVisibility(View.GONE);
        selectAllButton.setSelected(false);
    }

    public final void deselectAll() {
        // selectedPositions is cleared inside the loop, so it is emptied only when at least one
        // item was flagged.
        for (int i = 0; i < photoList.size(); i++) {
            PhotosDetails photoObj = photoList.get(i);
            if (photoObj.isSelected()) {
                photoObj.setSelected(false);
                photoList.set(i, photoObj);
                photosAdapter.updateItem(i, photoObj);
                selectedPositions.clear();
            }
        }
        totalSelectedText.setText("0");
    }

    /**
     * Returns the pairs in ascending index order, or an empty list when nothing is flagged; the
     * reverse-then-remove loops rely on this order.
     */
    public final List<MediaSelected> getSelectedMedia() {
        List<MediaSelected> selectedMedia = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            PhotosDetails photoObj = photoList.get(i);
            if (photoObj.isSelected()) {
                MediaSelected selectedMediaObj = new MediaSelected(i, photoObj.getPath());
                selectedMedia.add(selectedMediaObj);
            }
        }
        return selectedMedia;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        setContentView(R.layout.activity_photos_by_folder);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        photoLoadTask = new PhotosLoadTask(PhotosByFolderActivity.this, this, 0);
        videoLoadTask = new PhotosLoadTask(PhotosByFolderActivity.this, this, 1);

        preferenceStore = new PreferenceStore(this);
        selectedPositions = new ArrayList<>();
        this.multiSelectionLayout = this.findViewById(R.id.multiSelectionLayout);
        this.progressBar = this.findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.ad_view);
        ImageView backButton = findViewById(R.id.back_);
        TextView title = findViewById(R.id.title);
        totalSelectedText = findViewById(R.id.totalSelected);
        ImageView moreButton = findViewById(R.id.more);
        ImageView copyButton = findViewById(R.id.copy);
        selectAllButton = findViewById(R.id.selectall);
        moreButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        folderPath = launchIntent.getStringExtra("path");
        folderName = launchIntent.getStringExtra("name");
        title.setText(folderName);
        // Cell width is screen width divided by the column count, minus the spacing: a 1080 px
        // screen with 3 columns and 15 px spacing gives 360 - 15 = 345.
        itemWidth = this.getResources().getDisplayMetrics().widthPixels / preferenceStore.getColumnCount();
        int spacing = this.getResources().getDimensionPixelOffset(R.dimen._5sdp);
        itemWidth -= spacing;
        itemDecoration = new GridSpacingItemDecoration(preferenceStore.getColumnCount(), spacing, false);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, preferenceStore.getColumnCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    PhotosDetails photosDetails = photoList.get(position);
                    // type 2 rows span the whole grid width
                    if (photosDetails.getType() == 2) {
                        return preferenceStore.getColumnCount();
                    } else {
                        return 1;
                    }
                } catch (IndexOutOfBoundsException ignored) {

                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(itemDecoration);
        photosAdapter = new PhotoGridAdapter(this, itemWidth, "ByFolder");
        recyclerView.setAdapter(photosAdapter);
        if (photoList != null && photoList.size() > 0) {
            photosAdapter.setPhotos(photoList);
        }
        // The two tasks differ only in the last constructor argument, 0 for the photo loader and 1
        // for the video loader.
        if (launchIntent.getStringExtra("type").equals("photos")) {
            photoLoadTask.execute(launchIntent.getStringExtra("path"));
        } else {
            videoLoadTask.execute(launchIntent.getStringExtra("path"));
        }
        // This back button does not finish the screen; it only clears selection and leaves
        // selection mode.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectAll();
                hideMultiSelection();
                photosAdapter.selectionMode = false;
            }
        });
        bannerLayout = findViewById(R.id.adaptive_banner);
        AdManager.getInstance(this).loadBanner(bannerLayout, true);
        // The banner load is still requested, and only its container is hidden when ads are off.
        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
    }



    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A fresh task is built for each broadcast because an AsyncTask instance can be
            // executed only once.
            if (intent.getAction().equals("updatePhoto")) {
                if (intent.getStringExtra("UpdateType") != null) {
                    if (intent.getStringExtra("UpdateType").equals("photo")) {
                        photoLoadTask = new PhotosLoadTask(PhotosByFolderActivity.this, PhotosByFolderActivity.this, 0);
                        photoLoadTask.execute(folderPath);
                    } else if (intent.getStringExtra("UpdateType").equals("video")) {
                        videoLoadTask = new PhotosLoadTask(PhotosByFolderActivity.this, PhotosByFolderActivity.this, 1);
                        videoLoadTask.execute(folderPath);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Only the task matching the launch type is cancelled, and only while it is running,
        // interrupting its thread.
        if (getIntent().getStringExtra("type").equals("photos")) {
            if (photoLoadTask != null) {
                if (photoLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    photoLoadTask.cancel(true);
                }
            }
        } else {
            if (videoLoadTask != null) {
                if (videoLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    videoLoadTask.cancel(true);
                }
            }
        }
        progressBar.setVisibility(View.GONE);
        // Registered at each resume, the receiver stays until here so that changes made in the
        // viewer opened over this screen still reload it.
        unregisterReceiver(updateReceiver);
        // A finishing screen gets no more copy results, so the static mover lets it go.
        if (isFinishing()) fileMover = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags overload exists from API 26 on, and RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(updateReceiver, new IntentFilter("updatePhoto"), RECEIVER_NOT_EXPORTED);
        else registerReceiver(updateReceiver, new IntentFilter("updatePhoto"));

    }
}
