/*
 * Lists the subfolders of the vault's document directory in a two-column grid. When a network is
 * available and ads are enabled, it mixes native ad rows in among them. loadVaultFolders turns
 * each subfolder that has entries into a type 0 row. showItems stores the rows in the static
 * selectedDocuments, then either builds a DocumentAdapter at once or starts LoadDocumentsTask.
 * That task's onPostExecute replaces the static list with the mixed one before building the
 * adapter. The list is reloaded in onCreate, in onFileHidden and when an "updateDocument"
 * broadcast arrives.
 */
package com.example.photogallery.ui.vault.selectedVault;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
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
import app.databinding.DocumentItemBinding;
import app.photos.util.NetworkUtils;
import app.photos.util.StoragePaths;
import prefs.PreferenceStore;
import decoration.GridSpacingItemDecoration;
import viewutil.ViewInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VaultSelectedDocumentActivity extends AppCompatActivity implements FileHider.HideCallback {
    /**
     * The list last loaded; each new DocumentAdapter submits it. An adapter binds from its own
     * submitted list, since this one is replaced on reload while the old adapter still shows.
     */
    public static List<PhotosDetails> selectedDocuments;
    public static PreferenceStore prefs;
    public RecyclerView recyclerView;
    /**
     * Replaced on every reload, either directly in showItems or when LoadDocumentsTask finishes.
     */
    public DocumentAdapter adapter;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    public LoadDocumentsTask loadTask;
    public LinearLayout emptyLayout;
    public ImageView createFolderButton;
    public RelativeLayout adContainer;
    public FrameLayout bannerContainer;
    public AdManager bannerHelper;

    @Override
    public void onBackPressed() {
        // super is not called; finish() closes the screen after the interstitial is requested.
        InterstitialAds.show();

        finish();
    }

    @Override
    public void onFileHidden(File file) {
        // Reached through the dialog's hideListener. The folder list is rescanned from disk and
        // redisplayed.
        selectedDocuments = loadVaultFolders();
        showItems(selectedDocuments);
    }

    /**
     * Gives the entry count as text and the first entry's absolute path, for example ["4", path of
     * files[0]] for four files. An empty or unlistable folder gives null, and the caller then
     * drops that folder.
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
        final File folder = new File(StoragePaths.documentDir + "/");
        // Creates the vault directory on first use; mkdir makes only the last level.
        if (!folder.exists()) folder.mkdir();

        final File[] files = folder.listFiles();
        // Returns an empty list rather than null, so showItems shows the empty layout.
        if (files == null || files.length <= 0) return vaultFolders;

        for (final File child : files) {
            // Only subfolders become rows; loose files are ignored.
            if (child.isDirectory()) {
                synchronized (this) {
                    final List<String> folderInfo = getFolderInfo(child);
                    if (folderInfo != null) {
                        PhotosDetails details = new PhotosDetails();
                        details.setName(child.getName());
                        details.setSize(folderInfo.get(0));
                        details.setPath(folderInfo.get(1));
                        // Type 0 selects the document item layout in the adapter.
                        details.setType(0);
                        vaultFolders.add(details);
                    }
                }
            }
        }
        return vaultFolders;
    }


    /**
     * The visibility checks below run at once on photosList, not on the ad-mixed result, so ad
     * rows never make an empty folder list look non-empty.
     */
    public final void showItems(List<PhotosDetails> photosList) {
        selectedDocuments = photosList;

            // Ads are mixed in only when both a network and the ads flag are present; otherwise
            // the adapter shows the documents alone.
            if (NetworkUtils.isNetworkAvailable(VaultSelectedDocumentActivity.this) && PhotoApp.adsEnabled) {
                loadTask = new LoadDocumentsTask(photosList);
                loadTask.execute();
            } else {
                adapter = new DocumentAdapter();
                recyclerView.setAdapter(adapter);
            }


        if (selectedDocuments != null) {
            if (selectedDocuments.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);

            } else {
                bannerContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Declared as an inner class so that onPostExecute can reach this activity's recyclerView and
     * adapter fields.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadDocumentsTask extends AsyncTask<Void, Void, List<PhotosDetails>> {
        public List<PhotosDetails> photos;

        public LoadDocumentsTask(List<PhotosDetails> photos) {
            this.photos = photos;
        }

        @Override
        public List<PhotosDetails> doInBackground(Void... voids) {
            try {
                // Mixes ad entries (type 1) into the document list
                PhotosDetails adRow = new PhotosDetails();
                adRow.setType(1);
                List<PhotosDetails> mixed = new ArrayList<>();

                // placePosition is nonzero only in a step that added an ad at i greater than 0,
                // and divider is i / 5 for that step. Both are reset after the swap.
                int placePosition = 0;
                int divider = 0;
                for (int i = 0; i < photos.size(); i++) {
                    // With 7 documents d0..d6: at i=0 an ad and d0 are added with no swap. At i=5
                    // the ad and d5 land at indexes 6 and 7, and swapping indexes 5 and 6 moves
                    // the ad ahead of d4. The result is [ad, d0, d1, d2, d3, ad, d4, d5, d6].
                    if (i % 5 == 0) {
                        adRow.setPath(String.valueOf(i));
                        mixed.add(adRow);

                        divider = i / 5;
                        placePosition = i;
                    }
                    mixed.add(photos.get(i));
                    if (placePosition != 0) {
                        Collections.swap(mixed, placePosition + divider - 1, placePosition + divider);
                        placePosition = 0;
                        divider = 0;
                    }
                }
                return mixed;
            } catch (NullPointerException | IndexOutOfBoundsException | IllegalArgumentException e) {
                return photos;
            }
        }


        @Override
        public void onPostExecute(List<PhotosDetails> result) {
            super.onPostExecute(result);
            // The mixed list must be stored before the adapter is built, since the constructor
            // submits the static field.
            selectedDocuments = result;
            adapter = new DocumentAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateDocument")) {
                selectedDocuments = loadVaultFolders();
                showItems(selectedDocuments);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_selected_document);

        recyclerView = findViewById(R.id.recyclerViewAudios);
        emptyLayout = findViewById(R.id.noPhotoLayout);
        createFolderButton = findViewById(R.id.btnCreateFolder);
        adContainer = findViewById(R.id.ad_view);
        recyclerView.setHasFixedSize(true);
        bannerContainer = findViewById(R.id.adaptive_banner);
        prefs = new PreferenceStore(this);

        GridLayoutManagerWrapper linearLayoutManager = new GridLayoutManagerWrapper(this, 2);
        recyclerView.setLayoutManager(linearLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));


        adapter = new DocumentAdapter();
        selectedDocuments = loadVaultFolders();
        showItems(selectedDocuments);


        // Stays registered until onDestroy, so broadcasts sent while the screen is paused still
        // trigger a reload.
        registerReceiver(updateReceiver, new IntentFilter("updateDocument"));

        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-media dialog in document mode, with this activity as the listener
                // for hidden files.
                VaultAddMediaFragment dialogFragment = VaultAddMediaFragment.newInstance("document", null);
                dialogFragment.hideListener = VaultSelectedDocumentActivity.this;
                dialogFragment.show(getSupportFragmentManager(), "vault media" + 0);
            }
        });

        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException ignored) {
        }
        // Only a running task is cancelled. cancel(true) may interrupt doInBackground, and a
        // cancelled AsyncTask calls onCancelled instead of onPostExecute, so no adapter is
        // attached after destruction.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    public static class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(@NonNull PhotosDetails oldItem, @NonNull PhotosDetails newItem) {
                // Ad rows carry their index string as the path, so they are matched by that
                // string.
                return newItem.getPath().equals(oldItem.getPath());
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull PhotosDetails oldItem, @NonNull PhotosDetails newItem) {
                // Contents count as equal when the entry-count strings match.
                return newItem.getSize().equals(oldItem.getSize());
            }
        };

        public AsyncListDiffer<PhotosDetails> differ = new AsyncListDiffer<>(this, diffCallback);

        public DocumentAdapter() {
            // Copies the current static list into the differ; a later reassignment of
            // selectedDocuments does not change this adapter's rows.
            differ.submitList(selectedDocuments);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 inflates the data-bound document item and 1 the ad item; other types
            // return null.
            switch (viewType) {
                case 0:
                    DocumentItemBinding documentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vault_document, parent, false);
                    return new DocumentViewHolder(documentBinding);
                case 1:
                    View view = ViewInflater.inflate(parent, R.layout.item_ad, parent, false);
                    return new DocumentAdViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the list this adapter submitted, which keeps its item count. Ad rows get
            // nothing bound here.
            PhotosDetails row = differ.getCurrentList().get(position);

            switch (row.getType()) {
                case 0:
                    ((DocumentViewHolder) holder).binding.setPhoto(row);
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
            // The type comes from the differ's list, so it always agrees with the count and with
            // onBindViewHolder.
            return differ.getCurrentList().get(position).getType();
        }

        public static class DocumentViewHolder extends RecyclerView.ViewHolder {
            public DocumentItemBinding binding;

            public DocumentViewHolder(@NonNull DocumentItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
                // The item layout gets its own holder as the selection variable.
                binding.setSelection(this);
            }
        }

        public static class DocumentAdViewHolder extends RecyclerView.ViewHolder {
            TemplateView template;

            public DocumentAdViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up the native template view inside the ad item layout.
                this.template = itemView.findViewById(R.id.template);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //initBannerContainer
        bannerHelper = AdManager.getInstance(this);
        // Loads a banner into the container on every resume; showItems decides whether that
        // container is visible.
        bannerHelper.loadBanner(bannerContainer, true);

        bannerHelper.show();
    }
}
