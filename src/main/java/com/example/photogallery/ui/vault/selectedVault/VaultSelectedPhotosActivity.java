/*
 * Shows the vault's photo folders as a two-column grid. loadPhotoFolders turns each non-empty
 * subfolder of StoragePaths.photoDir into a PhotosDetails holding the folder name, the entry count
 * and the first entry as cover. showPhotos stores that list in the static photoList and attaches a
 * new PhotosAdapter that reads it. The list is rebuilt and the adapter replaced in onCreate, on an
 * "updatePhoto" broadcast, and in onFileHidden, which VaultAddMediaFragment calls because the add
 * button opens it with this activity as hideListener. The adapter is static and reads photoList
 * and prefs directly, so both must be set before any adapter is built or bound.
 */
package com.example.photogallery.ui.vault.selectedVault;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;
import com.google.android.ads.nativetemplates.TemplateView;

import app.adapter.AdManager;
import app.adapter.InterstitialAds;
import app.databinding.VaultItemBaseBinding;
import decoration.GridSpacingItemDecoration;
import app.files.FileHider;
import viewutil.ViewInflater;
import prefs.PreferenceStore;
import app.photos.util.StoragePaths;
import vault.VaultAddMediaFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VaultSelectedPhotosActivity extends AppCompatActivity implements FileHider.HideCallback {

    //                  variable for the activity
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Static so the static adapter can reach it; set in onCreate and required non-null whenever an
     * ad row (type 1) is bound.
     */
    public static PreferenceStore prefs;
    /**
     * Current folder list, shared with PhotosAdapter, which reads it for view types and binding;
     * showPhotos replaces it whole rather than editing it in place.
     */
    public static List<PhotosDetails> photoList;
    public ImageView createFolderButton;
    //                  variable for the activity
    
    public AdManager adManager; 
    public FrameLayout bannerContainer;
    /**
     * Hidden in onCreate when PhotoApp.adsEnabled is false, while bannerContainer instead follows
     * whether the folder list is empty.
     */
    public RelativeLayout adContainer;
    
    @Override
    public void onBackPressed() {
        // Shows the interstitial first, then calls finish() directly in place of
        // super.onBackPressed().
        InterstitialAds.show();
        finish();
    }

    /**
     * The hidden file passed in is ignored; the callback rescans every folder from disk and
     * rebuilds the grid.
     */
    @Override
    public void onFileHidden(File file) {
        photoList = loadPhotoFolders();
        showPhotos(photoList);
    }

    // Returns the file count and the path of the first file, or null for an empty folder
    public final synchronized List<String> getFolderInfo(File file) {
        // listFiles has no defined order, so the cover is whichever entry the file system lists
        // first. A folder with a.jpg, b.jpg and c.jpg gives ["3", path of one of them], and an
        // empty or unreadable folder (null array) gives null.
        File[] entries = file.listFiles();

        if (null != entries && entries.length > 0) {
            ArrayList<String> data = new ArrayList<>();
            // The count includes every entry, subfolders as well as files.
            data.add(String.valueOf(entries.length));
            data.add(entries[0].getAbsolutePath());
            return data;
        }
        return null;
    }

    /**
     * Builds one PhotosDetails per non-empty subfolder. Plain files directly in photoDir and empty
     * subfolders are skipped, and an empty or unreadable root yields an empty list, not null.
     */
    public final List<PhotosDetails> loadPhotoFolders() {
        List<PhotosDetails> folders = new ArrayList<>();
        File file = new File(StoragePaths.photoDir + "/");

        // mkdir creates only the last path level; if it fails, listFiles below returns null and
        // the method still returns an empty list.
        if (!file.exists()) {
            file.mkdir();
        }

        File[] files = file.listFiles();

        if (null != files && files.length > 0) {
            for (File folder : files) {
                if (folder.isDirectory()) {
                    // Takes the same monitor that getFolderInfo locks. Java monitors are
                    // re-entrant, so the nested call does not block, and the read and the
                    // PhotosDetails build happen under one hold.
                    synchronized (this) {
                        List<String> data = getFolderInfo(folder);
                        if (null != data) {
                            PhotosDetails details = new PhotosDetails();
                            details.setName(folder.getName());
                            // size holds the entry count as text, for example "3"; the diff
                            // callback compares it to decide whether a folder's contents changed.
                            details.setSize(data.get(0));
                            details.setPath(data.get(1));
                            // Type 0 selects the photo row in PhotosAdapter; type 1 would make an
                            // ad row.
                            details.setType(0);
                            folders.add(details);
                        }
                    }
                }
            }
        }
        return folders;
    }

    /**
     * Replaces the adapter instead of diffing into the old one; the new differ starts empty, so
     * submitting the list inserts every row at once.
     */
    public final void showPhotos(List<PhotosDetails> vaultList) {
        // Must run before the adapter is built, because its constructor submits photoList.
        this.photoList = vaultList;
        PhotosAdapter vaultAdapter = new PhotosAdapter();
        recyclerView.setAdapter(vaultAdapter);

        // The banner shows only when at least one folder exists; with none, the empty-state layout
        // takes its place.
        if (photoList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rescans at once on the "updatePhoto" action. onReceive runs on the main thread for a
     * receiver registered this way, so it may update the RecyclerView directly.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updatePhoto")) {
                photoList = loadPhotoFolders();
                showPhotos(photoList);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_selected_photos);

        //                  initiation view
        recyclerView = findViewById(R.id.recyclerViewPhotos);
        emptyLayout = findViewById(R.id.noPhotoLayout);
        createFolderButton = findViewById(R.id.btnCreateFolder);
        bannerContainer = findViewById(R.id.adaptive_banner);
        adContainer = findViewById(R.id.ad_view);
        //                  initiation view
        
        recyclerView.setHasFixedSize(true);

        // Set before the first adapter exists, because binding an ad row requires prefs.
        prefs = new PreferenceStore(this);
        GridLayoutManagerWrapper layoutManagerFiles = new GridLayoutManagerWrapper(this, 2);
        recyclerView.setLayoutManager(layoutManagerFiles);
        int spanCount = 2; // 2 columns
        // spanCount matches the 2 columns given to GridLayoutManagerWrapper above, so the spacing
        // is worked out for the same grid.
        int spacing = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        boolean includeEdge = false;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        PhotosAdapter photosAdapter = new PhotosAdapter();
        photoList = loadPhotoFolders();
        showPhotos(photoList);
        // Registered after the first load; it stays active until onDestroy unregisters it.
        registerReceiver(updateReceiver, new IntentFilter("updatePhoto"));
        // Opens the add-media fragment in "image" mode with this activity as hideListener, so
        // onFileHidden refreshes the grid after each hidden file.
        createFolderButton.setOnClickListener(view -> {
            VaultAddMediaFragment vaultAddMediaFragment = VaultAddMediaFragment.newInstance("image", null);
            vaultAddMediaFragment.hideListener = VaultSelectedPhotosActivity.this;
            vaultAddMediaFragment.show(VaultSelectedPhotosActivity.this.getSupportFragmentManager(), "vault media" +0);
        });

        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner loads on every resume into bannerContainer, which showPhotos hides when the
        // vault is empty.
        adManager = AdManager.getInstance(this);
        adManager.loadBanner(bannerContainer, true);
        adManager.resume();
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistered before super.onDestroy so broadcasts stop reaching this activity once
            // it is destroyed.
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException e) {
        }
        super.onDestroy();
    }

    /**
     * Static adapter with no constructor arguments whose data comes from the static photoList. The
     * count (from the differ) and the positions (read from photoList) agree because each new
     * adapter submits the current photoList.
     */
    public static class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                // Rows are the same folder when their cover path matches, and contents match when
                // the entry count text matches, so a change that keeps both is not redrawn.
                return newItem.getPath().equals(oldItem.getPath());
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.getSize().equals(oldItem.getSize());
            }
        };

        public AsyncListDiffer<PhotosDetails> differ;

        public PhotosAdapter() {
            differ = new AsyncListDiffer<>(this, diffCallback);
            // The differ's current list starts empty, so this submit is applied synchronously and
            // getItemCount is correct as soon as the constructor returns.
            differ.submitList(photoList);
        }

        @Override
        public int getItemViewType(int position) {
            return photoList.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PhotosDetails photoDetails = photoList.get(position);
            switch (photoDetails.getType()) {
                case 0:
                    // onCreateViewHolder built a PhotoViewHolder for view type 0, so the cast
                    // holds while the view type and the bound item come from the same list.
                    PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                    photoViewHolder.binding.setPhotoDetails(photoDetails);
                    break;
                case 1:
                    // Ad rows bind no data; the only step is checking that onCreate has set the
                    // static prefs.
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    Objects.requireNonNull(prefs);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    Context context = parent.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflates item_vault_photo through the data binding base class; the cast
                    // requires that layout to generate VaultItemBaseBinding.
                    VaultItemBaseBinding itemBinding = (VaultItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vault_photo, parent, false, null);
                    return new PhotoViewHolder(itemBinding);
                case 1:
                    View inflate = ViewInflater.inflate(parent, R.layout.item_ad, parent, false);
                    return new AdViewHolder(inflate);
                default:
                    return null;
            }
        }

        public static class PhotoViewHolder extends RecyclerView.ViewHolder {
            public VaultItemBaseBinding binding;

            public PhotoViewHolder(@NonNull VaultItemBaseBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // Gives the layout this holder as its selectedItem variable.
                itemBinding.setSelectedItem(this);
            }
        }

        public static class AdViewHolder extends RecyclerView.ViewHolder {

            public AdViewHolder(@NonNull View itemView) {
                super(itemView);
                com.google.android.ads.nativetemplates.TemplateView template = itemView.findViewById(R.id.template);
            }
        }
    }
}
