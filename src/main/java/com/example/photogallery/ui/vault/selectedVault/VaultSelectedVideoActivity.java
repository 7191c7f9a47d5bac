/*
 * Shows the vault's video folders as a two-column grid. loadVideoFolders turns each non-empty
 * subfolder of StoragePaths.videoDir into a PhotosDetails holding the name, the entry count and
 * the first entry as cover. showVideos stores that list in the static videoList and attaches a
 * fresh VideosAdapter that reads it. The grid is refreshed in onCreate, in onFileHidden when
 * VaultAddMediaFragment (opened in "video" mode) hides a file, and on an "updateVideo" broadcast.
 * The broadcast rescan runs 3 seconds after the broadcast arrives rather than at once.
 */
package com.example.photogallery.ui.vault.selectedVault;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import app.databinding.VaultVideoItemBinding;
import decoration.GridSpacingItemDecoration;
import app.files.FileHider;
import viewutil.ViewInflater;
import app.photos.util.StoragePaths;
import vault.VaultAddMediaFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VaultSelectedVideoActivity extends AppCompatActivity implements FileHider.HideCallback {

    //                  variable for the activity
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Static so the static VideosAdapter can read it; showVideos replaces it whole.
     */
    public static List<PhotosDetails> videoList;
    public ImageView createFolderButton;
    //                  variable for the activity

    public AdManager adManager;
    public FrameLayout bannerContainer;
    /**
     * Hidden in onCreate when ads are off, while bannerContainer instead tracks whether any folder
     * exists.
     */
    public RelativeLayout adContainer;



    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateVideo")) {
                // The rescan is posted 3000 ms later on a Handler tied to the thread running
                // onReceive. For a receiver registered this way that is the main thread, so the
                // delayed UI update also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoList = loadVideoFolders();
                        showVideos(videoList);
                    }
                } , 3000);

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_selected_video);

        //                  initiation view
        recyclerView = findViewById(R.id.recyclerViewVideos);
        emptyLayout = findViewById(R.id.noPhotoLayout);
        createFolderButton = findViewById(R.id.btnCreateFolder);
        bannerContainer = findViewById(R.id.adaptive_banner);
        adContainer = findViewById(R.id.ad_view);
        //                  initiation view

        recyclerView.setHasFixedSize(true);


        GridLayoutManagerWrapper layoutManagerFiles = new GridLayoutManagerWrapper(this, 2);
        recyclerView.setLayoutManager(layoutManagerFiles);
        int spanCount = 2; // 2 columns
        int spacing = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        boolean includeEdge = false;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        VideosAdapter videosAdapter = new VideosAdapter();
        videoList = loadVideoFolders();
        showVideos(videoList);
        // Registered after the first load and unregistered in onDestroy.
        registerReceiver(updateReceiver, new IntentFilter("updateVideo"));

        // onResume fetches the instance again before loading the banner, so the banner does not
        // depend on this assignment.
        adManager = AdManager.getInstance(this);
        createFolderButton.setOnClickListener(view -> {
            // Opens the add-media fragment in "video" mode with this activity as hideListener, so
            // onFileHidden rescans after each hidden file.
            VaultAddMediaFragment vaultAddMediaFragment = VaultAddMediaFragment.newInstance("video",null);
            vaultAddMediaFragment.hideListener = VaultSelectedVideoActivity.this;
            vaultAddMediaFragment.show(VaultSelectedVideoActivity.this.getSupportFragmentManager(), "vault media" +0);
        });

        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner load and resume happen on every return to the foreground, into a container that
        // showVideos hides when the vault is empty.
        adManager = AdManager.getInstance(this);
        adManager.loadBanner(bannerContainer, true);
        adManager.resume();
    }

    @Override
    public void onFileHidden(File file) {
        videoList = loadVideoFolders();
        showVideos(videoList);
    }

    // Returns the file count and the path of the first file, or null for an empty folder
    public final synchronized List<String> getFolderInfo(File file) {
        // The cover is whichever entry listFiles returns first, since its order is not defined. A
        // folder with 2 entries gives ["2", that entry's path], and an empty or unreadable folder
        // gives null so the caller skips it.
        File[] entries = file.listFiles();

        if (null != entries && entries.length > 0) {
            ArrayList<String> data = new ArrayList<>();
            // Counts every entry, subfolders included.
            data.add(String.valueOf(entries.length));
            data.add(entries[0].getAbsolutePath());
            return data;
        }
        return null;
    }

    /**
     * Builds the folder list for the grid. Files directly in videoDir and empty subfolders are
     * skipped, and a missing, uncreatable or unreadable root gives an empty list.
     */
    public final List<PhotosDetails> loadVideoFolders() {
        List<PhotosDetails> folders = new ArrayList<>();
        File file = new File(StoragePaths.videoDir + "/");

        // mkdir creates only the last level; on failure, listFiles returns null and the guard
        // below leaves the list empty.
        if (!file.exists()) {
            file.mkdir();
        }

        File[] files = file.listFiles();

        if (null != files && files.length > 0) {
            for (File folder : files) {
                if (folder.isDirectory()) {
                    // Re-entrant lock on the same monitor that getFolderInfo uses, so the call
                    // inside does not block.
                    synchronized (this) {
                        List<String> data = getFolderInfo(folder);
                        if (null != data) {
                            PhotosDetails details = new PhotosDetails();
                            details.setName(folder.getName());
                            // Entry count as text, which areContentsTheSame compares.
                            details.setSize(data.get(0));
                            details.setPath(data.get(1));
                            // No type is set here, unlike the photo screen, so getItemViewType
                            // returns whatever type PhotosDetails holds by default.
                            folders.add(details);
                        }
                    }
                }
            }
        }
        return folders;
    }

    /**
     * Swaps in a new adapter each time; its differ starts empty, so the whole list is inserted
     * rather than diffed against the old rows.
     */
    public final void showVideos(List<PhotosDetails> vaultList) {
        videoList = vaultList;
        VideosAdapter vaultAdapter = new VideosAdapter();
        recyclerView.setAdapter(vaultAdapter);

        // At least one folder shows the banner; none shows the empty-state layout and hides the
        // banner.
        if (videoList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Unregistered before super.onDestroy so broadcasts stop reaching this activity.
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException e) {
        }
        super.onDestroy();
    }

    /**
     * The item count comes from the differ's list, while view types and binding read videoList by
     * position. They match because each adapter submits videoList when it is built, and showVideos
     * replaces the adapter whenever videoList changes.
     */
    public static class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                // The same folder when the cover path matches; the same contents when the entry
                // count matches.
                return newItem.getPath().equals(oldItem.getPath());
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.getSize().equals(oldItem.getSize());
            }
        };

        public AsyncListDiffer<PhotosDetails> differ;

        public VideosAdapter() {
            differ = new AsyncListDiffer<>(this, diffCallback);
            // With an empty differ this submit applies at once, so getItemCount is right
            // immediately after construction.
            differ.submitList(videoList);
        }

        @Override
        public int getItemViewType(int position) {
            return videoList.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PhotosDetails videoDetails = videoList.get(position);
            switch (videoDetails.getType()) {
                case 0:
                    // Type-0 rows were created as VideoViewHolder, so the cast matches the view
                    // type returned for the same position.
                    VideosAdapter.VideoViewHolder videoViewHolder = (VideosAdapter.VideoViewHolder) holder;
                    videoViewHolder.binding.setDetails(videoDetails);
                    break;
                case 1:
                    VideosAdapter.AdViewHolder adViewHolder = (VideosAdapter.AdViewHolder) holder;
                    // Ad rows bind no data.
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
                    // Inflates item_vault_video_new through the data binding base class; the cast
                    // requires that layout to generate VaultVideoItemBinding.
                    VaultVideoItemBinding itemBinding = (VaultVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vault_video_new, parent, false, null);
                    return new VideosAdapter.VideoViewHolder(itemBinding);
                case 1:
                    View inflate = ViewInflater.inflate(parent, R.layout.item_ad, parent, false);
                    return new VideosAdapter.AdViewHolder(inflate);
                default:
                    return null;
            }
        }

        public static class VideoViewHolder extends RecyclerView.ViewHolder {
            public VaultVideoItemBinding binding;

            public VideoViewHolder(@NonNull VaultVideoItemBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // Gives the layout this holder as its selection variable.
                itemBinding.setSelection(this);
            }
        }

        public static class AdViewHolder extends RecyclerView.ViewHolder {

            public AdViewHolder(@NonNull View itemView) {
                super(itemView);
                TemplateView template = itemView.findViewById(R.id.template);
            }

        }
    }

}
