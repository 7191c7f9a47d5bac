/*
 * Shows the files of one folder, named by the "path" extra, as a four-column grid and passes the
 * user's chosen items to FileHider from the selection bar. onCreate builds the grid and the
 * adapter before it calls loadPhotos, which lists the folder again, reverses the listing and hands
 * one list to both the photos field and the adapter. The photos, selectedPaths and selectedMedia
 * lists are shared by the click handler, clearSelection and the back key. A FileHider or add-media
 * callback leads to a reload: at once after a dismissal, 3000 ms after a hidden file, and after a
 * confirmed MediaStore delete request (code 12).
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
import android.widget.FrameLayout;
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

import ui.vault.list.PhotoVaultAdapter;
import app.adapter.AdManager;
import app.photos.util.MediaPickerCallback;
import app.databinding.AudioPlayerBinding;
import decoration.GridSpacingItemDecoration;
import vault.VaultAddMediaFragment;
import app.files.FileHider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListActivityPhoto extends AppCompatActivity implements
        FileHider.HideCallback, MediaPickerCallback {

    public String folderPath = null;
    public String folderName = null;
    public List<String> selectedPaths;
    public List<PhotosDetails> photos;
    public boolean selectionMode = false;
    public TextView titleView;
    public ImageView backButton;
    public FrameLayout bannerContainer;
    public Intent intent;
    public AudioPlayerBinding binding;
    public PhotoVaultAdapter adapter;
    public AdManager adManager;
    public List<MediaSelected> selectedMedia;
    public RelativeLayout adContainer;

    /**
     * Clears the selected flag on each item of photos, empties both selection lists and then
     * redraws the whole grid. photos, the lists and the adapter must already be set by onCreate,
     * so this must not run before it.
     */
    public final void clearSelection() {
        selectionMode = false;
        selectedPaths.clear();
        for (int i = 0; i < photos.size(); i++) {
            PhotosDetails item = photos.get(i);
            if (item.isSelected()) {
                item.setSelected(false);
                photos.set(i, item);
            }
        }
        selectedMedia.clear();

        adapter.notifyDataSetChanged();
    }


    /**
     * Static entry that forwards a view to the private onClick, so code holding only the activity
     * can start the same actions as the bound buttons.
     */
    public static void dispatchClick(ListActivityPhoto activity, View view) {
        activity.onClick(view);
    }

    /**
     * Chooses the action by view id. add_more opens the add sheet, back finishes, img_back leaves
     * selection mode, and unlock gathers the selected items. Any other id does nothing.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_more) {
            if (!selectionMode) {
                // The sheet is opened only outside selection mode. It gets the media kind "image"
                // and the folder name, and hideListener is set to this activity so the sheet
                // reports back here.
                VaultAddMediaFragment hiddenAddImageFragment = VaultAddMediaFragment.newInstance("image", folderName);
                hiddenAddImageFragment.hideListener = this;
                hiddenAddImageFragment.show(getSupportFragmentManager(), "more_images_to_folder");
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
                    List<String> list = selectedPaths;
                    // The guard tests selectedPaths, but the list that is sent is rebuilt from
                    // each item's isSelected flag, so the two must agree. Example: if items 0 and
                    // 3 are flagged, selected holds MediaSelected(0, path0) and MediaSelected(3,
                    // path3), where the index is the position in the reversed list.
                    if (list != null && list.size() > 0) {
                        ArrayList<MediaSelected> selected = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            PhotosDetails item = photos.get(i);
                            if (item.isSelected()) {
                                selected.add(new MediaSelected(i, item.getPath()));
                            }
                        }
                        selectedMedia = selected;

                        binding.setSelectionMode(Boolean.FALSE);
                        binding.numImages.setText("0");

                        // This activity is passed twice, as the context and as the HideCallback,
                        // so the outcome comes back through onFileHidden.
                        new FileHider(this, selectedMedia, this).startHiding();
                        return;
                    }
                    // Reached when selectedPaths is null or empty. Nothing is sent to FileHider.
                    Toast.makeText(this, "Please select at least one file ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Builds the list from disk on each call, and every entry starts unselected, so a reload drops
     * any selection. If the directory is missing or unreadable, listFiles returns null and the
     * grid ends up empty.
     */
    public void loadPhotos() {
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
        // listFiles gives no fixed order, so this only reverses whatever the file system returned.
        // For example, [a, b, c] becomes [c, b, a].
        Collections.reverse(items);

        // The activity field, the adapter field and the differ all get the same list object, so an
        // index into photos is also an adapter position.
        this.photos = items;
        adapter.photos = items;
        adapter.differ.submitList(items);
        binding.setLoading(false);
    }


    /**
     * The order of steps matters. The adapter must exist before loadPhotos writes to it, and
     * loadPhotos must run before photos.size() is read further down.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(ListActivityPhoto.this, R.layout.activity_list);
        intent = getIntent();

        folderPath = intent.getStringExtra("path");
        folderName = intent.getStringExtra("name");
        bannerContainer = findViewById(R.id.adaptive_banner);
        titleView = binding.toolbarBinding.title;
        backButton = findViewById(R.id.back);
        adContainer = findViewById(R.id.ad_view);
        // The back button calls finish directly. The R.id.back branch in onClick serves only calls
        // made through dispatchClick.
        backButton.setOnClickListener(v -> finish());

        titleView.setText(folderName);
        selectedPaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();

        // One scaled dimension in pixels is used as the gap between the four grid columns.
        int spacing = getResources().getDimensionPixelOffset(R.dimen._1sdp);
        binding.recyclerView.setHasFixedSize(true);
        int numColumns = 4;
        GridLayoutManagerWrapper wrapper = new GridLayoutManagerWrapper(this, numColumns);



        binding.recyclerView.setLayoutManager(wrapper);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(numColumns, spacing, false));

        binding.setSelectionMode(Boolean.FALSE);

        adapter = new PhotoVaultAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.setLoading(true);
        loadPhotos();

        binding.addMore.setOnClickListener(v -> onClick(v));

        binding.unlock.setOnClickListener(v -> onClick(v));

        binding.imgBack.setOnClickListener(v -> onClick(v));


        // The banner area is shown only when the folder has files. This is decided once here and
        // is not checked again after a reload.
        if (photos.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        adManager = AdManager.getInstance(this);
        adManager.initialize();
        adManager.loadBanner(bannerContainer, true);
        // adContainer is hidden when PhotoApp.adsEnabled is false. The banner load above runs
        // either way.
        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDismissed() {
        loadPhotos();
    }

    /**
     * The reload waits 3000 ms on a Handler bound to the calling thread's Looper. The
     * "updatePhoto" broadcast is sent at once, before that wait ends.
     */
    @Override
    public void onFileHidden(File hiddenFile) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPhotos();
            }
        }, 3000);
        sendBroadcast(new Intent("updatePhoto"));
    }

    @Override
    public void onMediaSelected(List<Uri> uriList) {
        // An empty list skips the delete request and is handled like a finished hide.
        if (uriList.isEmpty()) { onFileHidden(null); return; }
        // createDeleteRequest needs API 30 or later and asks the user to confirm deletion of these
        // URIs. The answer comes back in onActivityResult with request code 12. If the sender
        // fails to launch, the exception is swallowed and no reload happens.
        PendingIntent deleteRequest = MediaStore.createDeleteRequest(getContentResolver(), uriList);
        try {
            startIntentSenderForResult(deleteRequest.getIntentSender(), 12, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed delete request reloads. If the user cancels, the grid stays as it was.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            loadPhotos();
        }

    }

    @Override
    public void onBackPressed() {
        // The back key looks at whether the selection bar is visible, not at the selectionMode
        // field. A visible bar is closed, and only otherwise does the screen finish.
        if (binding.selectionLayout.getVisibility() == View.VISIBLE) {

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
        // Clears the folder path and the selection flag before the base class tears the activity
        // down.
        folderPath = null;
        selectionMode = false;

        super.onDestroy();
    }
}
