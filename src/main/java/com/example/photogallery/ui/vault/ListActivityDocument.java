/*
 * Lists the files of one document vault folder with their size in KB, and lets the user select
 * files to pass to FileHider or add more through the add-media sheet. onCreate reads the folder
 * path and name from the intent, sets up the list and calls loadFiles, which rebuilds files and
 * shares it with the adapter. Selection state lives in the selected flags on files plus
 * selectedPaths and selectedMedia, and resetSelection clears all three. After a hide run or a
 * dismissed sheet the folder is reloaded; a non-empty onMediaSelected starts a media scan of the
 * first file instead.
 */
package com.example.photogallery.ui.vault;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ui.vault.list.DocumentVaultAdapter;
import app.adapter.AdManager;
import app.databinding.AudioPlayerBinding;
import decoration.GridSpacingItemDecoration;
import app.files.FileHider;
import vault.VaultAddMediaFragment;
import app.vault.MediaScanDeleteListener;
import app.photos.util.FilePathResolver;
import app.photos.util.MediaPickerCallback;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows the same flow as the audio list but has no player; its callbacks either reload the
 * folder or start a media scan.
 */
public class ListActivityDocument extends AppCompatActivity implements FileHider.HideCallback, MediaPickerCallback {

    public AudioPlayerBinding binding;
    /**
     * The folder's files in reversed listFiles order; loadFiles replaces the whole list.
     */
    public List<PhotosDetails> files;
    public TextView titleView;
    public DocumentVaultAdapter adapter;
    public Intent launchIntent;
    public ImageView backButton;
    public String folderPath = null, folderName = null;
    public List<MediaSelected> selectedMedia;
    public List<String> selectedPaths;
    public boolean selectionMode = false;
    public RelativeLayout adView;
    public FrameLayout adBanner;
    public static final int DEFAULT_POSITION = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_document);
        // From here on the binding's layout is the content view, so the findViewById calls below
        // search that tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list);

        launchIntent = getIntent();

        folderPath = launchIntent.getStringExtra("path");
        folderName = launchIntent.getStringExtra("name");

        adView = findViewById(R.id.ad_view);
        titleView = binding.getRoot().findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onClick);
        adBanner = findViewById(R.id.adaptive_banner);

        titleView.setText(folderName);

        selectedPaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();

        // One column, so the grid acts as a vertical list with 1sdp spacing.
        int spanCount = 1;
        int spacing = getResources().getDimensionPixelOffset(R.dimen._1sdp);
        binding.recyclerView.setHasFixedSize(true);
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(this, spanCount);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        binding.setSelectionMode(false);
        adapter = new DocumentVaultAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.setLoading(true);

        // Must run after the adapter is set, because loadFiles submits to adapter.differ.
        loadFiles();
        binding.imgBack.setOnClickListener(this::onClick);
        binding.unlock.setOnClickListener(this::onClick);
        binding.addMore.setOnClickListener(this::onClick);


        AdManager adManager = AdManager.getInstance(this);
        adManager.showBanner(adBanner, true);

        if (!PhotoApp.adsEnabled) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry that forwards to the private onClick, so code outside the class can send clicks
     * here.
     */
    public static void dispatchClick(ListActivityDocument activity, View view) {
        activity.onClick(view);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_back:
                selectionMode = false;
                binding.setSelectionMode(false);
                selectedPaths.clear();
                resetSelection();
                break;
            case R.id.add_more:
                // The add-media sheet opens only outside selection mode, and this activity is set
                // as its hideListener.
                if (!selectionMode) {
                    VaultAddMediaFragment vaultAddMediaFragment = VaultAddMediaFragment.newInstance("document", folderName);
                    vaultAddMediaFragment.hideListener = this;
                    vaultAddMediaFragment.show(getSupportFragmentManager(), "more_images_to_folder");
                }
                break;
            case R.id.unlock:
                // An empty selection is judged by selectedPaths, not by the flags on files, and
                // only shows a toast.
                if (selectedPaths == null || selectedPaths.size() <= 0) {
                    Toast.makeText(this, "Please select at least one file ", Toast.LENGTH_SHORT).show();
                } else {
                    // Collects the selected items from the flags on files and keeps each index for
                    // FileHider.
                    ArrayList<MediaSelected> selected = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        PhotosDetails photo = files.get(i);
                        if (photo.isSelected()) {
                            selected.add(new MediaSelected(i, photo.getPath()));
                        }
                    }
                    selectedMedia = selected;
                    binding.setSelectionMode(false);
                    binding.numImages.setText("0");
                    new FileHider(this, selectedMedia, this).startHiding();
                }
                break;
        }
    }

    /**
     * Clears every selected flag and both selection lists, then redraws the whole adapter because
     * items changed in place.
     */
    public final void resetSelection() {
        selectionMode = false;
        selectedPaths.clear();
        for (int i = 0; i < files.size(); i++) {
            PhotosDetails photo = files.get(i);
            if (photo.isSelected()) {
                photo.setSelected(false);
                files.set(i, photo);
            }
        }
        selectedMedia.clear();
        adapter.notifyDataSetChanged();
    }

    public final void loadFiles() {
        List<PhotosDetails> files = new ArrayList<>();
        File folder = new File(folderPath + "/");
        File[] fileArray;
        fileArray = folder.listFiles();
        // listFiles returns null for a missing or unreadable folder; the list then stays empty.
        if (fileArray != null && fileArray.length > 0) {
            for (File file : fileArray) {
                PhotosDetails photo = new PhotosDetails();
                photo.setPath(file.getAbsolutePath());
                photo.setName(file.getName());
                // Whole kilobytes by integer division: 1500 bytes gives 1 KB, and a file under
                // 1024 bytes shows 0 KB.
                photo.setSize((file.length() / 1024)+" KB");
                photo.setSelected(false);
                files.add(photo);
            }
        }
        // The list is shown in the reverse of listFiles order.
        Collections.reverse(files);
        this.files = files;
        // The adapter's static photos and this.files share one list, so adapter positions index
        // files directly.
        DocumentVaultAdapter.photos = files;
        // The differ compares the new list with the old one and updates the rows that changed.
        adapter.differ.submitList(files);
        binding.setLoading(false);
    }

    @Override
    public void onFileHidden(File hiddenFile) {
        // The reload runs 3 seconds later on the main thread, and an updateDocument broadcast is
        // sent right away.
        new Handler().postDelayed(this::loadFiles, 3000);
        sendBroadcast(new Intent("updateDocument"));

    }

    @Override
    public void onDismissed() {
        loadFiles();
    }

    @Override
    public void onMediaSelected(List<Uri> deleteMedia) {
        // An empty list is FileHider's report of a finished unhide; otherwise only the first URI is used.
        if (deleteMedia.isEmpty()) { onFileHidden(null); return; }
        String filePath = null;
        try {
            // Turns the URI into a file path, then asks the media scanner to scan it with
            // MediaScanDeleteListener as the callback; a failed path lookup shows a toast, while a
            // failed scan call is only logged.
            filePath = FilePathResolver.getFilePath(this, deleteMedia.get(0));
            try {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, new MediaScanDeleteListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Problem Occur in Deleting File", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the selection bar is showing, back only leaves selection mode; a second back
        // finishes.
        if (binding.selectionLayout.getVisibility() == View.VISIBLE) {
            binding.setSelectionMode(false);
            selectionMode = false;
            selectedPaths.clear();
            resetSelection();
        } else
            finish();
    }
}
