/*
 * A full-screen dialog that lets the user pick images, videos, audio files, documents or APK files
 * from device storage and hand the picked ones to FileHider to be hidden. For image and video, a
 * BucketLoadTask is started with this fragment, onShowListBucket fills a folder grid, and a
 * LOADMEDIA broadcast carrying a bucketID extra runs LoadMediaTask, whose onPostExecute replaces
 * the folder grid with a media grid; the other types load their media directly. Selection lives as
 * a flag on each PhotosDetails in the static mediaList, which every adapter and view holder reads
 * and toggles by position, and getSelectedMedia turns those flags into MediaSelected records. The
 * lock button either opens FolderPickerDialog or hides straight into the bucket given in the
 * arguments, and onFileHidden forwards the result and dismisses.
 */
package vault;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdManager;
import app.databinding.BaseItemMenuBinding;
import app.databinding.BaseSelectedItemBinding;
import app.databinding.BucketItemBinding;
import app.databinding.ImagePhotoBaseBinding;
import app.databinding.PhotoCardBinding;
import app.databinding.PhotoDetailsBaseBinding;
import decoration.GridSpacingItemDecoration;
import app.files.FileHider;
import app.files.MediaType;
import listener.FileSelectionListener;
import app.media.load.BucketLoadTask;
import app.photos.util.MediaQueryHelper;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.photogallery.model.Bucket;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * FolderPickerDialog reports the chosen destination through onFolderSelected, and FileHider
 * reports back through onFileHidden, because this fragment passes itself to both.
 */
public class VaultAddMediaFragment extends DialogFragment implements FolderPickerDialog.FolderSelectListener, FileHider.HideCallback, FileSelectionListener {
    public ImageView back, lock;
    public TextView emptyView;
    public RecyclerView mediaRecycler, folderRecycler;
    public ProgressBar progressBar;
    /**
     * Destination bucket from the second argument. When it is non-null the lock button skips the
     * folder picker, and FileHider also receives it through its six-argument constructor.
     */
    public String bucketId = null;
    /**
     * Receives each onFileHidden after this fragment; the caller must set it before any file is
     * hidden, because onFileHidden calls it without a null check.
     */
    public FileHider.HideCallback hideListener;
    /**
     * Static and reassigned by each onCreateView, so every instance writes its title to the view
     * created last.
     */
    public static TextView titleView;
    /**
     * Static value set from the first argument in onCreate: image, video, audio, document or apk,
     * with every branch in this class treating any unmatched value as apk. The adapters and
     * LoadMediaTask read it, so a second instance overwrites it for the first.
     */
    public static String mediaType;
    /**
     * Latest media load. Each LOADMEDIA broadcast replaces it, and onDestroy cancels it if it is
     * still running.
     */
    public LoadMediaTask loadTask;
    /**
     * Folder loaders. onCreateView passes 1 for the image loader and 0 for the video loader.
     */
    public BucketLoadTask imageTask, videoTask;
    /**
     * Reloads the media grid for the bucketID extra of each LOADMEDIA broadcast, always using the
     * current static mediaType as the type to load.
     */
    public BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only with a LOADMEDIA filter, so this test passes for
            // every intent delivered through that registration.
            if (intent.getAction().equals("LOADMEDIA")) {
                loadTask = new LoadMediaTask(intent.getStringExtra("bucketID"));
                loadTask.execute(mediaType);
            }
        }
    };
    /**
     * Shared instance from AdManager.getInstance. onCreateView loads an interstitial and shows
     * one, and onFileHidden shows one again after a hide.
     */
    public AdManager adManager;
    @Override
    public void onFileHidden(File file) {
        adManager.showInterstitial();
        hideListener.onFileHidden(file);
        dismiss();
    }

    /**
     * Replaces the dialog's own back handling with resetSelection, so back steps through the
     * selection, the media grid and the folder grid instead of closing at once. This still works
     * after setCancelable(false), because the override never calls the default handler.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                resetSelection();
            }
        };
        return dialog;
    }

    /**
     * Each back press moves one step. If files are selected, they are deselected. If the media
     * grid is showing with nothing selected, image and video return to the folder grid, while
     * audio, document and apk fall through to dismiss. If the folder grid is showing, it dismisses.
     */
    public final void resetSelection() {
        // Leaving a grid makes the empty message stale; onShowListBucket or LoadMediaTask shows it
        // again when a list turns out empty.
        emptyView.setVisibility(View.GONE);
        // Recomputed from the flags in mediaList so the branches below see the current selection.
        selectedList = getSelectedMedia();
        if (folderRecycler.getVisibility() != View.VISIBLE) {
            // This branch runs only when the media grid is showing with nothing selected. If
            // neither grid is visible, for example while the progress bar shows, the else branch
            // finds nothing selected and back does nothing.
            if (mediaRecycler.getVisibility() == View.VISIBLE && selectedList != null && selectedList.size() == 0) {
                // These three types never show a folder grid, so there is no earlier step to
                // return to.
                if (mediaType.equals("audio") || mediaType.equals("document") || mediaType.equals("apk")) {
                    dismiss();
                } else {
                    // Fades the media grid out and shows the folder grid again. The FolderAdapter
                    // set by onShowListBucket is still attached, so no reload is needed.
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_fade_animation);
                    mediaRecycler.setAnimation(animation);
                    mediaRecycler.setVisibility(View.GONE);
                    folderRecycler.setVisibility(View.VISIBLE);
                    if (mediaType.equals("image")) {
                        titleView.setText(getResources().getString(R.string.image_folder));
                    } else if (mediaType.equals("video")) {
                        titleView.setText(getResources().getString(R.string.video_folder));
                    } else if (mediaType.equals("audio")) {
                        titleView.setText("Audios");
                    } else if (mediaType.equals("document")) {
                        titleView.setText("Documents");
                    } else {
                        titleView.setText("Apk");
                    }
                }
            } else {
                // Clears every selection. For example, with positions 2 and 5 selected, both flags
                // turn false and only those two rows are redrawn, so the next back press finds
                // nothing selected and leaves the grid.
                selectedList = getSelectedMedia();
                if (selectedList.size() > 0) {
                    for (MediaSelected mediaSelected : selectedList) {
                        // MediaSelected positions index mediaList as it was when getSelectedMedia
                        // ran, so the list must not change between that call and this loop.
                        PhotosDetails media = mediaList.get(mediaSelected.getPosition());
                        media.setSelected(false);
                        mediaList.set(mediaSelected.getPosition(), media);
                        //Update adapter
                        if (mediaType.equals("image")) {
                            // Only the adapter for the current type is attached to the grid. The
                            // null checks cover static slots that no load has filled yet.
                            if (photoAdapter != null) {
                                photoAdapter.notifyItemChanged(mediaSelected.getPosition());
                            }
                        } else if (mediaType.equals("video")) {
                            if (videoAdapter != null) {
                                videoAdapter.notifyItemChanged(mediaSelected.getPosition());
                            }
                        } else if (mediaType.equals("audio")) {
                            if (audioAdapter != null) {
                                audioAdapter.notifyItemChanged(mediaSelected.getPosition());
                            }
                        } else if (mediaType.equals("document")) {
                            if (documentAdapter != null) {
                                documentAdapter.notifyItemChanged(mediaSelected.getPosition());
                            }
                        } else {
                            if (apkAdapter != null) {
                                apkAdapter.notifyItemChanged(mediaSelected.getPosition());
                            }
                        }
                    }
                    // Empties the static snapshot only; the flags in mediaList remain the record
                    // of what is selected.
                    selectedList.clear();
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Receives a bucket list from a folder load. For audio it attaches an AudioAdapter over the
     * current mediaList and ignores the buckets. Otherwise it shows the buckets in the folder
     * grid, and an empty but non-null list shows the empty message, while a null list does not.
     */
    public void onShowListBucket(List<Bucket> bucketList) {
        if (mediaType.equals("audio")) {
            audioAdapter = new AudioAdapter();
            mediaRecycler.setAdapter(audioAdapter);
        } else {
            // Must be assigned before the adapter is built, because the FolderAdapter constructor
            // submits the static bucketList.
            this.bucketList = bucketList;
            progressBar.setVisibility(View.GONE);
            FolderAdapter folderAdapter = new FolderAdapter();
            folderRecycler.setAdapter(folderAdapter);
            if (bucketList != null && bucketList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new list holding the position and path of each selected item, in list order. For
     * example, flags false, true, true give entries for positions 1 and 2. With nothing selected
     * the result is empty, not null. mediaList must be non-null.
     */
    public static List<MediaSelected> getSelectedMedia() {
        List<MediaSelected> selectedList = new ArrayList<>();
        for (int pos = 0; pos < mediaList.size(); pos++) {
            PhotosDetails media = mediaList.get(pos);
            if (media.isSelected()) {
                selectedList.add(new MediaSelected(pos, media.getPath()));
            }
        }
        return selectedList;
    }

    /**
     * param1 is the media type and param2 the destination bucket id. A null param2 makes the lock
     * button open the folder picker instead.
     */
    public static VaultAddMediaFragment newInstance(String param1, String param2) {
        VaultAddMediaFragment fragment = new VaultAddMediaFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A light full-screen theme without a title bar. It is set here, before the dialog is
        // created, so the dialog picks it up.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        // The arguments carry the media type and the bucket id
        if (getArguments() != null) {
            // onCreateView dereferences mediaType without a null check, so the fragment should be
            // created through newInstance with a non-null first argument.
            mediaType = getArguments().getString("param1");
            bucketId = getArguments().getString("param2");
        }
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vault_add_media_file, container, false);
        // Make the dialog non-cancelable
        setCancelable(false);
        // getDialog() is null when the fragment is not shown as a dialog, hence the guard; back
        // presses still reach resetSelection through the dialog built in onCreateDialog.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
        }
        // Fresh static lists for this instance. They replace whatever an earlier instance left
        // behind, and they give getSelectedMedia a non-null mediaList before any load finishes.
        mediaList = new ArrayList<>();
        selectedList = new ArrayList<>();
        bucketList = new ArrayList<>();
        back = rootView.findViewById(R.id.back);
        titleView = rootView.findViewById(R.id.title);
        lock = rootView.findViewById(R.id.btnLock);
        emptyView = rootView.findViewById(R.id.emptyView);
        mediaRecycler = rootView.findViewById(R.id.recyclerview);
        folderRecycler = rootView.findViewById(R.id.recyclerview_folder);
        progressBar = rootView.findViewById(R.id.progressBar);
        adManager = AdManager.getInstance(getContext());
        adManager.loadInterstitial();
        // One spacing value, converted to pixels, is used for every grid in this view.
        int spacing = getResources().getDimensionPixelOffset(R.dimen._1sdp);
        boolean includeEdge = false;
        mediaRecycler.setHasFixedSize(true);
        // Audio and document rows form a one-column list, while image, video and apk use a
        // four-column grid.
        if (mediaType.equals("audio") || mediaType.equals("document")) {
            GridLayoutManagerWrapper listLayout = new GridLayoutManagerWrapper(getActivity(), 1);
            mediaRecycler.setLayoutManager(listLayout);
            mediaRecycler.addItemDecoration(new GridSpacingItemDecoration(1, spacing, includeEdge));
        } else {
            int numberOfColumns = 4;
            GridLayoutManagerWrapper gridLayout = new GridLayoutManagerWrapper(getActivity(), numberOfColumns);
            mediaRecycler.setLayoutManager(gridLayout);
            mediaRecycler.addItemDecoration(new GridSpacingItemDecoration(numberOfColumns, spacing, includeEdge));
        }
        // The media grid starts hidden. LoadMediaTask.onPostExecute fades it in once data arrives,
        // and until then only the progress bar or the folder grid shows.
        mediaRecycler.setVisibility(View.GONE);
        folderRecycler.setHasFixedSize(true);
        // The folder grid always has three columns, whatever the media type.
        GridLayoutManagerWrapper folderLayout = new GridLayoutManagerWrapper(getActivity(), 3);
        folderRecycler.setLayoutManager(folderLayout);
        folderRecycler.addItemDecoration(new GridSpacingItemDecoration(3, spacing, includeEdge));
        // Both buttons share onClick, which tells them apart by view id.
        back.setOnClickListener(this::onClick);
        lock.setOnClickListener(this::onClick);
        emptyView.setVisibility(View.GONE);
        // Image and video start a folder load with the matching loader. The other types load media
        // at once. The "audio" and empty-string ids passed below are never read, because
        // LoadMediaTask's audio, document and apk branches do not use bucketId.
        if (mediaType.equals("image")) {
            imageTask = new BucketLoadTask(getActivity(), this, 1);
            imageTask.execute();
            titleView.setText(getResources().getString(R.string.selected_images_to_hide));
        } else if (mediaType.equals("video")) {
            videoTask = new BucketLoadTask(getActivity(), this, 0);
            videoTask.execute();
            titleView.setText(getResources().getString(R.string.select_videos_to_hide));
        } else {
            if (mediaType.equals("audio")) {
                loadTask = new LoadMediaTask("audio");
                loadTask.execute(mediaType);
            } else {
                loadTask = new LoadMediaTask("");
                loadTask.execute(mediaType);
            }
        }
        // Receive requests to reload the media of a bucket
        try {
            // Registered on the activity so LOADMEDIA broadcasts reach this fragment. A null
            // activity throws NullPointerException, which is caught, and the fragment then runs
            // without the receiver.
            getActivity().registerReceiver(mediaReceiver, new IntentFilter("LOADMEDIA"));
        } catch (NullPointerException e) {
        }
        adManager.showInterstitial();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels only loads whose status is RUNNING. AsyncTask does not call onPostExecute for a
        // cancelled task, so the task cannot touch views after the fragment is destroyed, and
        // cancel(true) also interrupts the background thread.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        if (imageTask != null && imageTask.getStatus() == AsyncTask.Status.RUNNING) {
            imageTask.cancel(true);
        }
        if (videoTask != null && videoTask.getStatus() == AsyncTask.Status.RUNNING) {
            videoTask.cancel(true);
        }
        // Mirrors the registration in onCreateView and ignores the same NullPointerException.
        try {
            // Unregisters the receiver that onCreateView registered on the activity.
            getActivity().unregisterReceiver(mediaReceiver);
        } catch (NullPointerException e) {
        }
        // Marks the lifecycle callback as handled
        super.onDestroy();
    }

    /**
     * The back button goes through resetSelection like a back press. Any other click, which here
     * means the lock button, tries to hide the current selection.
     */
    private void onClick(View v) {
        if (v.getId() == R.id.back) {
            resetSelection();
            return;
        } else {
            // Refreshed here because tapping a row changes only the flags in mediaList.
            // onFolderSelected later hands this static snapshot to FileHider.
            selectedList = getSelectedMedia();
            if (selectedList.size() > 0) {
                // With no destination bucket, FolderPickerDialog for the matching MediaType asks
                // for a folder and calls onFolderSelected back with the choice; otherwise the
                // given bucket is used directly.
                if (bucketId == null) {
                    FolderPickerDialog dialog = null;
                    if (mediaType.equals("image")) {
                        dialog = new FolderPickerDialog(getContext(), MediaType.PHOTO, VaultAddMediaFragment.this);
                    } else if (mediaType.equals("video")) {
                        dialog = new FolderPickerDialog(getContext(), MediaType.VIDEO, VaultAddMediaFragment.this);
                    } else if (mediaType.equals("audio")) {
                        dialog = new FolderPickerDialog(getContext(), MediaType.AUDIO, VaultAddMediaFragment.this);
                    } else if (mediaType.equals("document")) {
                        dialog = new FolderPickerDialog(getContext(), MediaType.DOCUMENT, VaultAddMediaFragment.this);
                    } else {
                        dialog = new FolderPickerDialog(getContext(), MediaType.APK, VaultAddMediaFragment.this);
                    }
                    dialog.showCreateFolderDialog();
                } else {
                    onFolderSelected(bucketId);
                }
            } else {
                // With nothing selected the message names the type, for example "Please select any
                // video to hide".
                Toast.makeText(getContext(), "Please select any " + mediaType + " to hide", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps mediaType to a MediaType the same way onClick does, with any unmatched value mapped to
     * APK. It then starts FileHider on the selectedList from the last onClick, with this fragment
     * as the callback.
     */
    @Override
    public void onFolderSelected(String destinationFolder) {
        MediaType type;
        if (mediaType.equals("image")) {
            type = MediaType.PHOTO;
        } else if (mediaType.equals("video")) {
            type = MediaType.VIDEO;
        } else if (mediaType.equals("audio")) {
            type = MediaType.AUDIO;
        } else if (mediaType.equals("document")) {
            type = MediaType.DOCUMENT;
        } else {
            type = MediaType.APK;
        }
        FileHider hider =
                bucketId == null ?
                        new FileHider(getContext(), selectedList, type, destinationFolder, this) : new FileHider(getContext(), selectedList, type, destinationFolder, this, bucketId);
        hider.startHiding();
    }

    /**
     * Image grid. The AsyncListDiffer gets a list only in the constructor and supplies only the
     * item count; binding reads the static mediaList directly, and each tap redraws one row with
     * notifyItemChanged.
     */
    public static class PhotoAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<PhotosDetails> differ;
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.isSelected() == oldItem.isSelected();
            }

            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.equals(oldItem);
            }
        };

        /**
         * Captures the list present at this moment, so mediaList must be assigned first, as
         * onPostExecute does. A null list leaves the differ's current list empty, so getItemCount
         * returns 0.
         */
        public PhotoAdapter() {
            differ = new AsyncListDiffer<PhotosDetails>(this, diffCallback);
            differ.submitList(mediaList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            PhotoDetailsBaseBinding binding = (PhotoDetailsBaseBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.item_vault_media_photo, parent, false, null);
            return new PhotoViewHolder(binding, parent.getContext());
        }

        /**
         * The guard keeps an empty or null list from being indexed. Glide loads the file at the
         * item's path with full disk caching and shows a placeholder until the image arrives, and
         * the item is then handed to the data binding.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (mediaList != null && mediaList.size() > 0) {
                PhotosDetails media = mediaList.get(position);
                Glide.with(viewHolder.context).load(media.getPath())
                        .apply(viewHolder.glideOptions).placeholder(R.drawable.placeholder).into(viewHolder.binding.image);
                viewHolder.binding.setPhotoDetails(media);
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * DiskCacheStrategy.ALL tells Glide to cache both the original image and the resized
             * copy on disk.
             */
            public RequestOptions glideOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            public PhotoDetailsBaseBinding binding;
            /**
             * Context of the parent RecyclerView, passed to Glide.with when a row is bound.
             */
            public Context context;

            public PhotoViewHolder(PhotoDetailsBaseBinding itemBinding, Context context) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // A tap anywhere on the container toggles the item.
                binding.container.setOnClickListener(this);
                this.context = context;
            }

            @Override
            public void onClick(View v) {
                // Flips the flag on the shared mediaList item and redraws only this row through
                // the static photoAdapter. For example, tapping position 3 twice leaves it
                // unselected again.
                int pos = getAdapterPosition();
                PhotosDetails media = mediaList.get(pos);
                media.setSelected(!media.isSelected());
                mediaList.set(pos, media);
                photoAdapter.notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * One-column audio list with no image loading. Each row is bound only through data binding,
     * and the item's size field holds the mm:ss duration set by LoadMediaTask.
     */
    public static class AudioAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<PhotosDetails> differ;
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.isSelected() == oldItem.isSelected();
            }

            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.equals(oldItem);
            }
        };

        /**
         * Like the other adapters, it submits the static mediaList at construction, so that list
         * must already hold the loaded items.
         */
        public AudioAdapter() {
            differ = new AsyncListDiffer<PhotosDetails>(this, diffCallback);
            differ.submitList(mediaList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            BaseSelectedItemBinding binding = (BaseSelectedItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.item_vault_media_audio, parent, false, null);
            return new AudioViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            if (mediaList != null && mediaList.size() > 0) {
                PhotosDetails media = mediaList.get(position);
                viewHolder.binding.setPhoto(media);
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public BaseSelectedItemBinding binding;

            public AudioViewHolder(BaseSelectedItemBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // The whole row root is the tap target.
                binding.layoutRoot.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Same toggle as the photo grid, redrawn through the static audioAdapter.
                int pos = getAdapterPosition();
                PhotosDetails media = mediaList.get(pos);
                media.setSelected(!media.isSelected());
                mediaList.set(pos, media);
                audioAdapter.notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * APK grid in four columns. Rows are bound only through data binding, with the name, path and
     * KB size that LoadMediaTask sets.
     */
    public static class ApkAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<PhotosDetails> differ;
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.isSelected() == oldItem.isSelected();
            }

            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.equals(oldItem);
            }
        };

        public ApkAdapter() {
            differ = new AsyncListDiffer<PhotosDetails>(this, diffCallback);
            differ.submitList(mediaList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            PhotoCardBinding binding = (PhotoCardBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.item_vault_media_apk, parent, false, null);
            return new ApkViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ApkViewHolder viewHolder = (ApkViewHolder) holder;
            if (mediaList != null && mediaList.size() > 0) {
                PhotosDetails media = mediaList.get(position);
                viewHolder.binding.setPhotosDetails(media);
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class ApkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public PhotoCardBinding binding;

            public ApkViewHolder(PhotoCardBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                binding.container.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                PhotosDetails media = mediaList.get(pos);
                media.setSelected(!media.isSelected());
                mediaList.set(pos, media);
                // Same toggle as the other grids, redrawn through the static apkAdapter.
                apkAdapter.notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Folder grid over the static bucketList. Its diff callback treats two buckets with the same
     * first-image path as the same item.
     */
    public static class FolderAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<Bucket> differ;
        public DiffUtil.ItemCallback<Bucket> diffCallback = new DiffUtil.ItemCallback<Bucket>() {
            @Override
            public boolean areItemsTheSame(Bucket oldItem, Bucket newItem) {
                return newItem.getFirstImage().equals(oldItem.getFirstImage());
            }

            @Override
            public boolean areContentsTheSame(Bucket oldItem, Bucket newItem) {
                return newItem.equals(oldItem);
            }
        };

        /**
         * bucketList must be assigned before this runs, as onShowListBucket does.
         */
        public FolderAdapter() {
            differ = new AsyncListDiffer<Bucket>(this, diffCallback);
            differ.submitList(bucketList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            BucketItemBinding binding = (BucketItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.folders_layout, parent, false, null);
            return new FolderViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FolderViewHolder viewHolder = (FolderViewHolder) holder;
            // Reads bucketList directly rather than the differ's list. They hold the same items
            // because the constructor submitted that list.
            Bucket bucket = bucketList.get(position);
            viewHolder.binding.setBucket(bucket);
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class FolderViewHolder extends RecyclerView.ViewHolder {
            public BucketItemBinding binding;

            public FolderViewHolder(BucketItemBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // This holder is handed to the binding as its selection variable.
                binding.setSelection(this);
            }
        }
    }

    /**
     * One-column document list whose row icon is chosen from the file name.
     */
    public static class DocumentAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<PhotosDetails> differ;
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.isSelected() == oldItem.isSelected();
            }

            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.equals(oldItem);
            }
        };

        public DocumentAdapter() {
            differ = new AsyncListDiffer<PhotosDetails>(this, diffCallback);
            differ.submitList(mediaList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            BaseItemMenuBinding binding = (BaseItemMenuBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.item_vault_media_document, parent, false, null);
            return new DocumentViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            if (mediaList != null && mediaList.size() > 0) {
                PhotosDetails media = mediaList.get(position);
                viewHolder.binding.setPhoto(media);
                // The icon is chosen by the first substring found anywhere in the name, tested in
                // the order txt, pdf, doc, ppt, xls. For example, report.docx contains doc,
                // budget.xlsx contains xls, and a name with none of these gets the generic
                // document icon.
                if (media.getName().contains("txt")) {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_txt);
                } else if (media.getName().contains("pdf")) {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_pdf);
                } else if (media.getName().contains("doc")) {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_doc);
                } else if (media.getName().contains("ppt") || media.getName().contains("pptx")) {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_ppt);
                } else if (media.getName().contains("xls") || media.getName().contains("xlsx")) {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_xls);
                } else {
                    viewHolder.binding.imgCheck.setImageResource(R.drawable.ic_document);
                }
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public BaseItemMenuBinding binding;

            public DocumentViewHolder(BaseItemMenuBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                // The whole row root is the tap target.
                binding.layoutRoot.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Same toggle as the other grids, redrawn through the static documentAdapter.
                int pos = getAdapterPosition();
                PhotosDetails media = mediaList.get(pos);
                media.setSelected(!media.isSelected());
                mediaList.set(pos, media);
                documentAdapter.notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Video grid in four columns. Unlike PhotoAdapter it starts no Glide load and leaves each row
     * to its data binding.
     */
    public static class VideoAdapter extends RecyclerView.Adapter {
        public AsyncListDiffer<PhotosDetails> differ;
        public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<PhotosDetails>() {
            @Override
            public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.isSelected() == oldItem.isSelected();
            }

            @Override
            public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
                return newItem.equals(oldItem);
            }
        };

        /**
         * Submits the static mediaList, so onPostExecute assigns it first.
         */
        public VideoAdapter() {
            differ = new AsyncListDiffer<PhotosDetails>(this, diffCallback);
            differ.submitList(mediaList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ImagePhotoBaseBinding binding = (ImagePhotoBaseBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    R.layout.item_vault_media_video_new, parent, false, null);
            return new VideoViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            if (mediaList != null && mediaList.size() > 0) {
                PhotosDetails media = mediaList.get(position);
                viewHolder.binding.setPhotoDetails(media);
            }
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        public static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImagePhotoBaseBinding binding;

            public VideoViewHolder(ImagePhotoBaseBinding itemBinding) {
                super(itemBinding.mRoot);
                binding = itemBinding;
                binding.container.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                PhotosDetails media = mediaList.get(pos);
                media.setSelected(!media.isSelected());
                mediaList.set(pos, media);
                videoAdapter.notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * One static slot per type. The view holders reach their adapter through these to redraw a
     * row, and onPostExecute replaces the slot for the current type on each load.
     */
    public static PhotoAdapter photoAdapter;
    public static VideoAdapter videoAdapter;
    public static AudioAdapter audioAdapter;
    public static DocumentAdapter documentAdapter;
    public static ApkAdapter apkAdapter;

    /**
     * Shared selection state. Each PhotosDetails carries its own selected flag, and every adapter,
     * view holder and getSelectedMedia index this list by position. Being static, it stays between
     * instances until onCreateView or a load replaces it.
     */
    public static List<PhotosDetails> mediaList;
    /**
     * Snapshot from the last getSelectedMedia call; onFolderSelected passes it to FileHider.
     */
    public static List<MediaSelected> selectedList;
    /**
     * Buckets from the last folder load; FolderAdapter submits and binds this list.
     */
    public static List<Bucket> bucketList;

    /**
     * Loads the media of one type off the main thread, then installs the matching adapter and
     * shows the media grid. It is an inner class so it can reach the fragment's context and views,
     * and the annotation suppresses the lint warning about that reference.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadMediaTask extends AsyncTask<String, Void, List<PhotosDetails>> {
        /**
         * The bucket to query for image and video, and for the fallback branch; the audio,
         * document and apk branches ignore it.
         */
        public String bucketId;

        public LoadMediaTask(String bucketId) {
            this.bucketId = bucketId;
        }

        @Override
        public List<PhotosDetails> doInBackground(String... params) {
            // Each execute call in this class passes the static mediaType, and this local shadows
            // that field inside the method.
            String mediaType = params[0];
            List<PhotosDetails> results = null;
            // Image and video results come from MediaQueryHelper for the task's bucket.
            if (mediaType.equals("image")) {
                results = MediaQueryHelper.loadImagesFromBucket(bucketId, getContext());
            } else if (mediaType.equals("video")) {
                results = MediaQueryHelper.loadVideosFromBucket(bucketId, getContext());
            } else if (mediaType.equals("audio")) {
                Context context = getContext();
                results = new ArrayList<>();
                // Queries every audio file in external storage with no bucket filter, newest
                // modification first.
                Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]
                        {
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                MediaStore.Audio.Media.SIZE,
                                MediaStore.Audio.Media.DATE_ADDED,
                                MediaStore.Audio.Media.DATE_MODIFIED,
                                MediaStore.Audio.Media._ID
                        };
                String order = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
                Cursor cursor = context.getContentResolver().query(
                        uri,
                        projection,
                        null,
                        null,
                        order);
                // Any exception inside the loop ends the scan through the catch below, and the
                // items added before it stay in results.
                if (cursor != null && cursor.getCount() > 0) {
                    try {
                        cursor.moveToFirst();
                        do {
                            PhotosDetails item = new PhotosDetails();
                            item.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                            item.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            // The path becomes a Uri without a scheme, which
                            // MediaMetadataRetriever reads to get the duration that the projection
                            // does not request.
                            Uri fileUri = Uri.parse(new File(path).getAbsolutePath());
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(context, fileUri);
                            // A file without duration metadata shows 00:00 and the scan goes on.
                            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            retriever.release();
                            int duration = durationText == null ? 0 : Integer.parseInt(durationText);
                            // Formats milliseconds as mm:ss, with minutes wrapped at 60. For
                            // example, 754000 ms is 12 min 34 s and gives 12:34, while 3725000 ms
                            // is 62 min 5 s and gives 02:05. The string is stored in the size
                            // field.
                            item.setSize(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)));
                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                            // A content Uri built from the row id, kept apart from the file path.
                            item.setUri(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(audioId)));
                            item.setDateCreated(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)));
                            item.setSelected(false);
                            results.add(item);
                        } while (cursor.moveToNext());
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Also closes a cursor with no rows, or one whose loop threw.
                if (cursor != null) {
                    cursor.close();
                }
            } else if (mediaType.equals("document") || mediaType.equals("apk")) {
                // Queries the shared files table of external storage with all columns. SQLite LIKE
                // ignores ASCII case, so a name ending in .PDF also matches.
                results = new ArrayList<>();
                try {
                    // Matches only paths ending in one of these eight document extensions, or for
                    // apk in .apk, newest id first.
                    String selection = mediaType.equals("apk") ? "_data LIKE '%.apk'" : "_data LIKE '%.pdf'" +
                            " OR _data LIKE '%.doc'" +
                            " OR _data LIKE '%.docx'" +
                            " OR _data LIKE '%.txt'" +
                            " OR _data LIKE '%.ppt'" +
                            " OR _data LIKE '%.pptx'" +
                            " OR _data LIKE '%.xls'" +
                            " OR _data LIKE '%.xlsx'";
                    // try-with-resources closes the cursor even when the loop throws. The
                    // exception then reaches the outer catch, and the rows read so far stay in
                    // results.
                    try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, selection, null, MediaStore.Files.FileColumns._ID + " DESC")) {
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                        }
                        do {
                            PhotosDetails item = new PhotosDetails();
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            // Rows whose path contains .System/dont_remove are left out of the
                            // list.
                            if(!path.contains(".System/dont_remove")) {
                                item.setName(path.substring(path.lastIndexOf("/") + 1));
                                File file = new File(path);
                                item.setPath(path);
                                // Size in whole kilobytes by integer division. For example, 1536
                                // bytes shows 1 KB, and a file under 1024 bytes shows 0 KB.
                                item.setSize(String.valueOf(file.length() / 1024) + " KB");
                                item.setDateCreated(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                                item.setSelected(false);
                                results.add(item);
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any unmatched type falls back to the image query for this bucket.
                results = MediaQueryHelper.loadImagesFromBucket(bucketId, getContext());
            }
            return results;
        }

        /**
         * Runs on the main thread. It stores the result, builds the adapter for the current type,
         * sets the empty message and fades the media grid in over the folder grid.
         */
        @Override
        public void onPostExecute(List<PhotosDetails> list) {
            super.onPostExecute(list);
            progressBar.setVisibility(View.GONE);
            // Must come before the adapter is built, because each adapter constructor submits the
            // static mediaList.
            mediaList = list;
            RecyclerView.Adapter adapter = null;
            if (mediaType.equals("image")) {
                photoAdapter = new PhotoAdapter();
                adapter = photoAdapter;
            } else if (mediaType.equals("video")) {
                videoAdapter = new VideoAdapter();
                adapter = videoAdapter;
            } else if (mediaType.equals("audio")) {
                audioAdapter = new AudioAdapter();
                adapter = audioAdapter;
            } else if (mediaType.equals("document")) {
                documentAdapter = new DocumentAdapter();
                adapter = documentAdapter;
            } else {
                apkAdapter = new ApkAdapter();
                adapter = apkAdapter;
            }
            mediaRecycler.setAdapter(adapter);
            // An empty result shows the empty message, and a null result leaves it hidden.
            if (mediaList != null && mediaList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            folderRecycler.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_fade_animation);
            mediaRecycler.setAnimation(animation);
            mediaRecycler.setVisibility(View.VISIBLE);
            if (list != null && list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
