/*
 * Shows the subfolders of the vault's audio directory as a two-column grid. loadVaultFolders turns
 * each subfolder that has entries into a PhotosDetails row using getFolderInfo. showItems stores
 * those rows in the static selectedAudios, then sets a fresh AudioAdapter, which submits that
 * static list when it is built, so the field must be assigned first. The list is reloaded in
 * onCreate, in onFileHidden after the add-media dialog hides a file, and when an "updateAudio"
 * broadcast arrives.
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;
import com.google.android.ads.nativetemplates.TemplateView;
import vault.VaultAddMediaFragment;
import app.files.FileHider;
import app.adapter.AdManager;
import app.adapter.InterstitialAds;
import app.databinding.AudioItemBinding;
import app.photos.util.StoragePaths;
import prefs.PreferenceStore;
import decoration.GridSpacingItemDecoration;
import viewutil.ViewInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VaultSelectedAudioActivity extends AppCompatActivity implements FileHider.HideCallback {
    /**
     * Shared by the activity and the static AudioAdapter, which reads it when it is built and
     * again for each bind and view-type lookup by position.
     */
    public static List<PhotosDetails> selectedAudios;
    public static PreferenceStore prefs;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ImageView createFolderButton;
    public RelativeLayout adContainer;
    public FrameLayout bannerContainer;
    public AdManager bannerHelper;

    @Override
    public void onBackPressed() {
        // super is not called; finish() closes the screen right after the interstitial is
        // requested.
        InterstitialAds.show();
        finish();
    }

    @Override
    public void onFileHidden(File file) {
        // Reached through the dialog's hideListener. The whole folder list is rescanned from disk
        // rather than updated with the one file.
        selectedAudios = loadVaultFolders();
        showItems(selectedAudios);
    }

    /**
     * Returns two strings: the entry count and the absolute path of the first entry, which becomes
     * the row's path. For a folder holding 3 files it gives ["3", path of files[0]]. An empty or
     * unlistable folder gives null, and the caller then leaves that folder out.
     */
    public final synchronized List<String> getFolderInfo(File folder) {
        final File[] files = folder.listFiles();
        if (files == null || files.length <= 0) return null;

        final List<String> info = new ArrayList<>();
        info.add(String.valueOf(files.length));
        info.add(files[0].getAbsolutePath());
        return info;
    }

    public final List<PhotosDetails> loadVaultFolders() {
        final List<PhotosDetails> vaultFolders = new ArrayList<>();
        final File folder = new File(StoragePaths.audioDir + "/");
        // mkdir creates only the last path level, so the parent directory must already exist.
        if (!folder.exists())
            folder.mkdir();

        final File[] files = folder.listFiles();
        // An empty or unlistable directory gives an empty list, never null, so showItems shows the
        // empty layout.
        if (files == null || files.length <= 0) return vaultFolders;

        for (final File child : files) {
            // Plain files at the top level are skipped; only subfolders become rows.
            if (child.isDirectory()) {
                synchronized (this) {
                    final List<String> folderInfo = getFolderInfo(child);
                    if (folderInfo != null) {
                        PhotosDetails details = new PhotosDetails();
                        details.setName(child.getName());
                        details.setSize(folderInfo.get(0));
                        details.setPath(folderInfo.get(1));
                        // Type 0 makes the adapter inflate the audio item layout for this row.
                        details.setType(0);
                        vaultFolders.add(details);
                    }
                }
            }
        }
        return vaultFolders;
    }

    /**
     * A new adapter is built on every call because the adapter takes its list only in its
     * constructor.
     */
    public final void showItems(List<PhotosDetails> photosList) {
        selectedAudios = photosList;

        AudioAdapter adapter = new AudioAdapter();
        recyclerView.setAdapter(adapter);

        // A null list changes no visibility; only an empty list swaps the banner for the empty
        // layout.
        if (selectedAudios != null) {
            if (selectedAudios.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);

            } else {
                bannerContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The IntentFilter registered in onCreate already limits delivery to this action; this
            // check repeats it.
            if (intent.getAction().equals("updateAudio")) {
                selectedAudios = loadVaultFolders();
                showItems(selectedAudios);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_selected_audio);

        recyclerView = findViewById(R.id.recyclerViewAudios);
        emptyLayout = findViewById(R.id.noPhotoLayout);
        createFolderButton = findViewById(R.id.btnCreateFolder);
        bannerContainer = findViewById(R.id.adaptive_banner);
        recyclerView.setHasFixedSize(true);
        adContainer = findViewById(R.id.ad_view);
        prefs = new PreferenceStore(this);

        // Two columns, matching the span count given to the spacing decoration below.
        GridLayoutManagerWrapper linearLayoutManager = new GridLayoutManagerWrapper(this, 2);
        recyclerView.setLayoutManager(linearLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));

        AudioAdapter adapter = new AudioAdapter();
        selectedAudios = loadVaultFolders();
        showItems(selectedAudios);

        // Stays registered until onDestroy, so reloads also happen while the screen is in the
        // background.
        registerReceiver(updateReceiver, new IntentFilter("updateAudio"));

        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-media dialog in audio mode. Setting hideListener to this activity
                // routes each hidden file back to onFileHidden.
                VaultAddMediaFragment dialogFragment = VaultAddMediaFragment.newInstance("audio", null);
                dialogFragment.hideListener = VaultSelectedAudioActivity.this;
                dialogFragment.show(getSupportFragmentManager(), "vault media" + 0);
            }
        });

        // Hides only the ad container; the banner is still loaded on each resume.
        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Only a NullPointerException is swallowed, and the receiver is released before
            // super.onDestroy runs.
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException ignored) {
        }
        super.onDestroy();
    }

    public static class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows count as the same item when their first-file paths match. They count as unchanged
         * when their entry-count strings match.
         */
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(@NonNull PhotosDetails oldItem, @NonNull PhotosDetails newItem) {
                return newItem.getPath().equals(oldItem.getPath());
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull PhotosDetails oldItem, @NonNull PhotosDetails newItem) {
                return newItem.getSize().equals(oldItem.getSize());
            }
        };

        /**
         * The list held by the differ decides getItemCount.
         */
        public AsyncListDiffer<PhotosDetails> differ = new AsyncListDiffer<>(this, diffCallback);

        public AudioAdapter() {
            // Submits whatever the static list holds at this moment; a null list gives zero items.
            differ.submitList(selectedAudios);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 inflates the data-bound audio item and type 1 the ad item; any other type
            // returns null.
            switch (viewType) {
                case 0:
                    AudioItemBinding audioBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vault_audio, parent, false);
                    return new AudioViewHolder(audioBinding);
                case 1:
                    View adView = ViewInflater.inflate(parent, R.layout.item_ad, parent, false);
                    return new AudioAdViewHolder(adView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row comes from the static selectedAudios, which showItems assigns before it
            // builds this adapter.
            PhotosDetails row = selectedAudios.get(position);

            switch (row.getType()) {
                case 0:
                    ((AudioViewHolder) holder).binding.setPhoto(row);
                    break;

                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        @Override
        public int getItemViewType(int position) {
            return selectedAudios.get(position).getType();
        }

        public static class AudioViewHolder extends RecyclerView.ViewHolder {
            public AudioItemBinding binding;

            public AudioViewHolder(@NonNull AudioItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
                // The item layout receives its own holder as the selection variable.
                binding.setSelection(this);
            }
        }

        public static class AudioAdViewHolder extends RecyclerView.ViewHolder {
            TemplateView template;

            public AudioAdViewHolder(@NonNull View itemView) {
                super(itemView);
                this.template = itemView.findViewById(R.id.template);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //initBannerContainer
        bannerHelper = AdManager.getInstance(this);
        // A banner is loaded on every resume into the same container that showItems shows or
        // hides.
        bannerHelper.loadBanner(bannerContainer, true);

        bannerHelper.show();
    }
}
