/*
 * Lists the files in the folder named by the "path" extra as a four-column video grid, lets the
 * user pick some, and hands them to FileHider. loadVideos reads the folder again on each call and
 * gives one reversed list to both the videos field and the VideoGridAdapter. onCreate must create
 * that adapter before the first load. The click handler, clearSelection and the back key all work
 * on the shared videos, selectedPaths and selectedMedia lists. A reload follows a dismissed add
 * sheet, a hidden file (after 3000 ms) or a confirmed delete request with code 12.
 */
package com.example.photogallery.ui.vault;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;

import ui.vault.list.VideoGridAdapter;
import app.adapter.AdManager;
import app.photos.util.MediaPickerCallback;
import app.databinding.BaseAdsGalleryBinding;
import decoration.GridSpacingItemDecoration;
import vault.VaultAddMediaFragment;
import app.files.FileHider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListVideoActivity extends AppCompatActivity implements FileHider.HideCallback, MediaPickerCallback {

    public ImageView backButton;

    public String folderPath = null;
    public String folderName = null;
    public List<String> selectedPaths;
    public List<PhotosDetails> videos;
    public boolean selectionMode = false;
    public TextView titleView;
    public Intent intent;
    public VideoGridAdapter adapter;
    public List<MediaSelected> selectedMedia;
    public RelativeLayout adContainer;
    public BaseAdsGalleryBinding binding;
    public AdManager adManager;

    /**
     * Turns off the selected flag on every video, empties both selection lists and redraws all
     * rows. It relies on onCreate having set videos, the lists and the adapter.
     */
    public final void clearSelection() {
        selectionMode = false;
        selectedPaths.clear();
        for (int i = 0; i < videos.size(); i++) {
            PhotosDetails item = videos.get(i);
            if (item.isSelected()) {
                item.setSelected(false);
                videos.set(i, item);
            }
        }
        selectedMedia.clear();

        adapter.notifyDataSetChanged();
    }



    /**
     * Lets code holding only the activity reuse the private click logic for a given view.
     */
    public static void dispatchClick(ListVideoActivity activity, View view) {
        activity.onClick(view);
    }

    /**
     * Dispatches on the view id: add_more, back, img_back or unlock. Other ids are ignored.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_more) {
            if (!selectionMode) {
                // The add sheet is opened for the media kind "video", only when selection mode is
                // off. It is wired back to this activity through hideListener.
                VaultAddMediaFragment hiddenAddVideosFragment = VaultAddMediaFragment.newInstance("video", folderName);
                hiddenAddVideosFragment.hideListener = this;
                hiddenAddVideosFragment.show(getSupportFragmentManager(), "more_images_to_folder");
            }
        } else {
            if (id == R.id.back) {
                finish();
                return;
            }
            if (id == R.id.img_back) {
                selectionMode = false;
                binding.setSelectionMode(Boolean.FALSE);
                selectedPaths.clear();
                clearSelection();
            } else {
                if (id == R.id.unlock) {
                    // The check uses selectedPaths, yet the items sent are those whose isSelected
                    // flag is set. Example: with items 1 and 2 flagged, selectedMedia becomes
                    // [MediaSelected(1, path1), MediaSelected(2, path2)], indexed by position in
                    // the reversed list.
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        ArrayList<MediaSelected> selected = new ArrayList<>();
                        for (int i = 0; i < videos.size(); i++) {
                            PhotosDetails item = videos.get(i);
                            if (item.isSelected()) {
                                selected.add(new MediaSelected(i, item.getPath()));
                            }
                        }
                        selectedMedia = selected;

                        binding.setSelectionMode(Boolean.FALSE);

                        binding.numImages.setText("0");
                        // This activity serves as both the context and the HideCallback, so
                        // completion arrives through onFileHidden.
                        new FileHider(this, selectedMedia, this).startHiding();
                        return;
                    }
                    // Shown when selectedPaths is null or empty. In that case FileHider is not
                    // started.
                    Toast.makeText(this, "Please select at least one file ", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Each call rebuilds the list from the directory with every entry unselected, so any earlier
     * selection is lost. A missing or unreadable directory makes listFiles return null, which
     * gives an empty grid.
     */
    public final void loadVideos() {
        ArrayList<PhotosDetails> items = new ArrayList<>();
        File[] listFiles = new File(folderPath + "/").listFiles();
        if (!(listFiles == null || listFiles.length <= 0)) {
            for (File file : listFiles) {
                PhotosDetails item = new PhotosDetails();
                item.setPath(file.getAbsolutePath());
                item.setName(file.getName());
                item.setSelected(false);
                items.add(item);
            }
        }
        // Reverses the file system's own listing order. For example, [x, y] becomes [y, x].
        Collections.reverse(items);
        // The same list object goes to the field, the adapter and its differ, which keeps the
        // indices used in onClick in step with adapter positions.
        videos = items;
        adapter.photos = items;
        adapter.differ.submitList(items);
        binding.setLoading(Boolean.FALSE);
    }

    /**
     * The adapter is created before loadVideos because that method assigns into it. The click
     * listeners are attached after the first load.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(ListVideoActivity.this, R.layout.activity_list_video);
        intent = getIntent();
        folderPath = intent.getStringExtra("path");
        folderName = intent.getStringExtra("name");

        titleView = binding.toolbarBack.title;
        backButton = findViewById(R.id.back);
        // The back button finishes the activity directly. The back branch in onClick only runs for
        // views passed through dispatchClick.
        backButton.setOnClickListener(v->{
            finish();
        });
        adContainer = findViewById(R.id.ad_view);


        titleView.setText(folderName);

        selectedPaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();

        // Grid gaps come from one scaled dimension converted to pixels and are shared by all four
        // columns.
        int spacing = getResources().getDimensionPixelOffset(R.dimen._1sdp);
        binding.rec.setHasFixedSize(true);
        int numColumns = 4;
        GridLayoutManagerWrapper wrapper = new GridLayoutManagerWrapper(this, numColumns);

        binding.rec.setLayoutManager(wrapper);
        binding.rec.addItemDecoration(new GridSpacingItemDecoration(numColumns, spacing, false));


        binding.setSelectionMode(Boolean.FALSE);
        adapter = new VideoGridAdapter(this);
        binding.rec.setAdapter(adapter);


        binding.setLoading(Boolean.TRUE);
        loadVideos();

        binding.addMore.setOnClickListener(v -> onClick(v));
        binding.unlock.setOnClickListener(v -> onClick(v));
        binding.imgBack.setOnClickListener(v -> onClick(v));

        adManager = AdManager.getInstance(this);

        adManager.initialize();


        // adContainer is hidden when ads are disabled, but the banner is still requested into
        // adaptiveBanner on the next line.
        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
        adManager.loadBanner(binding.adaptiveBanner, true);


    }

    @Override
    public void onDismissed() {
        loadVideos();
    }

    @Override
    public void onFileHidden(File hiddenVideoFile) {
        // The list is reloaded 3000 ms later on a Handler tied to the current thread's Looper. The
        // "updateVideo" broadcast goes out immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideos();
            }
        }, 3000);
        sendBroadcast(new Intent("updateVideo"));
    }

    @Override
    public void onMediaSelected(List<Uri> uriList) {
        // When no URIs are given, no delete request is made and the hide is treated as complete.
        if (uriList.isEmpty()) { onFileHidden(null); return; }
        // Builds a system confirmation for deleting these MediaStore URIs (API 30 or later). Its
        // result returns with request code 12, and a failure to launch it is silently ignored.
        PendingIntent deleteRequest = MediaStore.createDeleteRequest(getContentResolver(), uriList);
        try {
            startIntentSenderForResult(deleteRequest.getIntentSender(), 12, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the user confirmed the request with code 12. A cancel changes
        // nothing.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            loadVideos();
        }

    }

    @Override
    public void onBackPressed() {
        // Uses the visibility of the selection container to decide: if it is visible, selection is
        // cleared and the screen stays; if not, the screen finishes.
        if (binding.layoutContainer.getVisibility() == View.VISIBLE) {
            binding.setSelectionMode(Boolean.FALSE);
            selectionMode = false;
            selectedPaths.clear();
            clearSelection();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the folder path and selection flag before the base class teardown.
        folderPath = null;
        selectionMode = false;
        super.onDestroy();
    }

}
