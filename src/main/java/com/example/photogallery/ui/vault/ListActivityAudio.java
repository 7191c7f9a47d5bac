/*
 * Lists the audio files of one vault folder, plays them with a single MediaPlayer, and lets the
 * user select files to pass to FileHider. onCreate reads the folder path and name from the
 * launching intent, wires the list and player controls, then calls loadFiles, which rebuilds
 * photos and shares it with the adapter. playTrack takes a position in photos; it and the next and
 * previous buttons all reset the same player and move currentIndex, which decides whether next and
 * previous are shown. After a hide run, a dismissed add-media sheet or a confirmed delete request,
 * the folder is read again through loadFiles.
 */
package com.example.photogallery.ui.vault;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ui.vault.list.AudioVaultAdapter;
import app.adapter.AdManager;
import app.databinding.AudioPlayerBinding;
import decoration.GridSpacingItemDecoration;
import app.files.FileHider;
import vault.VaultAddMediaFragment;
import app.photos.util.MediaPickerCallback;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements both callback interfaces so FileHider and the add-media sheet can report back here;
 * the shown handlers reload the folder now, after a delay, or once a delete request is confirmed.
 */
public class ListActivityAudio extends AppCompatActivity implements FileHider.HideCallback, MediaPickerCallback {

    public TextView titleView;
    /**
     * The folder's files in reversed listFiles order; loadFiles replaces the whole list, and the
     * adapter's static photos points at the same list.
     */
    public List<PhotosDetails> photos;
    public AudioVaultAdapter adapter;
    public Intent launchIntent;
    public ImageView backButton;
    public String folderPath = null, folderName = null;
    public RelativeLayout adView;
    public AudioPlayerBinding binding;
    public MediaPlayer player;
    public AdManager adManager;
    public FrameLayout adBanner;

    /**
     * Cleared by back, img_back and resetSelection; while it is true, add_more does nothing.
     */
    public boolean selectionMode = false;
    /**
     * Index into photos of the track loaded in player; it starts at DEFAULT_POSITION and decides
     * whether next and previous are visible.
     */
    public int currentIndex = DEFAULT_POSITION;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Rebuilt from the selected flags each time unlock runs; each entry pairs a list index with a
     * path.
     */
    public List<MediaSelected> selectedMedia;
    /**
     * Only its size is read here, to refuse an empty unlock; every reset clears it.
     */
    public List<String> selectedPaths;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_audio);
        // From here on the binding's layout is the content view, so the findViewById calls below
        // search that tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list);

        launchIntent = getIntent();



        adBanner = findViewById(R.id.adaptive_banner);
        adView = findViewById(R.id.ad_view);

        folderPath = launchIntent.getStringExtra("path");
        folderName = launchIntent.getStringExtra("name");


        titleView = binding.getRoot().findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onClick);

        titleView.setText(folderName);

        selectedMedia = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        // One player is reused for every track and released in onDestroy.
        player = new MediaPlayer();

        // One column, so the grid acts as a vertical list with 1sdp spacing.
        int spanCount = 1;
        int spacing = getResources().getDimensionPixelOffset(R.dimen._1sdp);
        binding.recyclerView.setHasFixedSize(true);
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(this, spanCount);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        binding.setSelectionMode(false);
        adapter = new AudioVaultAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // The loading state stays on until loadFiles has submitted the list.
        binding.setLoading(true);

        // Must run after the adapter is set, because loadFiles submits to adapter.differ and sets
        // the player buttons.
        loadFiles();
        binding.imgBack.setOnClickListener(this::onClick);
        binding.unlock.setOnClickListener(this::onClick);
        binding.addMore.setOnClickListener(this::onClick);


        adManager = AdManager.getInstance(this);
        adManager.prepare();
        adManager.showBanner(adBanner, true);

        // Resumes the current track; play and pause swap so only one of them shows at a time.
        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.start();
                binding.btnPlay.setVisibility(View.GONE);
                binding.btnPause.setVisibility(View.VISIBLE);
            }
        });


        binding.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.pause();
                binding.btnPlay.setVisibility(View.VISIBLE);
                binding.btnPause.setVisibility(View.GONE);
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bounds check here. Next is only visible while currentIndex + 1 <
                // photos.size(), and that visibility is kept by the checks below, in playTrack
                // and in loadFiles.
                String url = photos.get(currentIndex + 1).getPath();
                String text = photos.get(currentIndex + 1).getName();
                // The player is reset first, so the old source is dropped before the new one is
                // set; prepare runs synchronously on the main thread.
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    player.reset();
                    player.setDataSource(getApplicationContext(), Uri.parse(url));
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                binding.txtName.setText(text);
                // Example: with 3 tracks at index 1, Next moves to 2, and since 3 == 2 + 1 Next is
                // hidden.
                currentIndex = currentIndex + 1;
                binding.btnPlay.setVisibility(View.GONE);
                binding.btnPause.setVisibility(View.VISIBLE);

                if (photos.size() == currentIndex + 1) {
                    binding.btnNext.setVisibility(View.GONE);
                } else {
                    binding.btnNext.setVisibility(View.VISIBLE);
                }

                if (currentIndex == 0) {
                    binding.btnPrevious.setVisibility(View.GONE);
                } else {
                    binding.btnPrevious.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors Next; every shown line that makes Previous visible needs currentIndex >
                // 0, so currentIndex - 1 is at least 0.
                String url = photos.get(currentIndex - 1).getPath();
                String text = photos.get(currentIndex - 1).getName();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    player.reset();
                    player.setDataSource(getApplicationContext(), Uri.parse(url));
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                binding.txtName.setText(text);
                binding.btnPlay.setVisibility(View.GONE);
                binding.btnPause.setVisibility(View.VISIBLE);
                currentIndex = currentIndex - 1;
                // Example: stepping back from 1 to 0 hides Previous and, with 2 or more tracks,
                // shows Next again.
                if (currentIndex == 0) {
                    binding.btnPrevious.setVisibility(View.GONE);
                } else {
                    binding.btnPrevious.setVisibility(View.VISIBLE);
                }
                if (photos.size() == currentIndex + 1) {
                    binding.btnNext.setVisibility(View.GONE);
                } else {
                    binding.btnNext.setVisibility(View.VISIBLE);
                }
            }
        });
        // The ad container is hidden when ads are off for the app.
        if (!PhotoApp.adsEnabled) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the track at position from the start, shows the player bar and sets currentIndex so
     * Next and Previous step from here. Example: position 0 in a one-track list hides both Next
     * and Previous.
     */
    public void playTrack(String url, String text, int position) {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.reset();
            player.setDataSource(getApplicationContext(), Uri.parse(url));
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.txtName.setText(text);
        currentIndex = position;
        binding.audioPlayerLayout.setVisibility(View.VISIBLE);
        binding.btnPlay.setVisibility(View.GONE);
        binding.btnPause.setVisibility(View.VISIBLE);
        if (photos.size() == position + 1) {
            binding.btnNext.setVisibility(View.GONE);
        } else {
            binding.btnNext.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            binding.btnPrevious.setVisibility(View.GONE);
        } else {
            binding.btnPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry that forwards to the private onClick, so code outside the class can send clicks
     * here.
     */
    public static void dispatchClick(ListActivityAudio activity, View view) {
        activity.onClick(view);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_back:
                // img_back leaves selection mode and clears every selected flag through
                // resetSelection.
                selectionMode = false;
                binding.setSelectionMode(false);
                selectedPaths.clear();
                resetSelection();
                break;
            case R.id.add_more:
                // The add-media sheet opens only outside selection mode, and this activity is set
                // as its hideListener.
                if (!selectionMode) {
                    VaultAddMediaFragment vaultAddMediaFragment = VaultAddMediaFragment.newInstance("audio", folderName);
                    vaultAddMediaFragment.hideListener = this;
                    vaultAddMediaFragment.show(getSupportFragmentManager(), "more_images_to_folder");
                }
                break;
            case R.id.unlock:
                // An empty selection is judged by selectedPaths, not by the flags on photos, and
                // only shows a toast.
                if (selectedPaths == null || selectedPaths.size() <= 0) {
                    Toast.makeText(this, "Please select at least one file ", Toast.LENGTH_SHORT).show();
                } else {
                    // Collects the selected items from the flags on photos and keeps each index,
                    // so FileHider gets both index and path.
                    ArrayList<MediaSelected> selected = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        PhotosDetails photo = photos.get(i);
                        if (photo.isSelected()) {
                            selected.add(new MediaSelected(i, photo.getPath()));
                        }
                    }
                    selectedMedia = selected;
                    binding.setSelectionMode(false);
                    // The counter and the selection bar are reset before hiding starts; FileHider
                    // is given this activity as its callback.
                    binding.numImages.setText("0");
                    new FileHider(this, selectedMedia, this).startHiding();
                }
                break;
        }
    }

    /**
     * Clears every selected flag in photos and both selection lists, then redraws the whole
     * adapter because items changed in place rather than through a new list.
     */
    public final void resetSelection() {
        selectionMode = false;
        selectedPaths.clear();
        for (int i = 0; i < photos.size(); i++) {
            PhotosDetails photo = photos.get(i);
            if (photo.isSelected()) {
                photo.setSelected(false);
                photos.set(i, photo);
            }
        }
        selectedMedia.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the folder again from disk, builds a new list, and swaps it into the activity, the
     * adapter and the player buttons in one pass.
     */
    public final void loadFiles() {
        List<PhotosDetails> photos = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder; the list then stays empty and
        // the screen shows no items.
        File folder = new File(folderPath + "/");

        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                PhotosDetails photo = new PhotosDetails();
                photo.setPath(file.getAbsolutePath());
                photo.setName(file.getName());
                Uri uri = Uri.parse(file.getAbsolutePath());
                // Each file is opened to read its duration; a new retriever is made for each file
                // and released right after the read.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getApplicationContext(), uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Worked example of the mm:ss format: 125000 ms gives 02:05. Minutes are taken
                // modulo 60, so 3725000 ms (1 h 2 m 5 s) also shows as 02:05. A file without
                // duration metadata shows 00:00.
                int millis = duration == null ? 0 : Integer.parseInt(duration);
                // Duration shown as mm:ss
                photo.setSize(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)));
                photo.setSelected(false);
                photos.add(photo);
            }
        }
        // The list is shown in the reverse of listFiles order.
        Collections.reverse(photos);
        this.photos = photos;
        // The adapter's static photos and this.photos are set to the same list, so positions coming
        // from the adapter index photos directly.
        AudioVaultAdapter.photos = photos;
        // The differ compares the new list with the old one and updates the rows that changed.
        adapter.differ.submitList(photos);
        binding.setLoading(false);
        // The player bar's next and previous must not step past the ends of the new list.
        binding.btnNext.setVisibility(currentIndex + 1 < photos.size() ? View.VISIBLE : View.GONE);
        binding.btnPrevious.setVisibility(currentIndex > 0 && currentIndex <= photos.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFileHidden(File hiddenFile) {
        // The reload runs 3 seconds later on the main thread, and an updateAudio broadcast is sent
        // right away.
        new Handler().postDelayed(this::loadFiles, 3000);
        sendBroadcast(new Intent("updateAudio"));
    }

    @Override
    public void onDismissed() {
        loadFiles();
    }

    @Override
    public void onMediaSelected(List<Uri> deleteMedia) {
        // An empty list skips the delete request and goes straight to the hide-finished path.
        if (deleteMedia.isEmpty()) { onFileHidden(null); return; }
        // createDeleteRequest asks the user to confirm deleting these MediaStore items; request
        // code 12 links the answer to onActivityResult.
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(this.getContentResolver(), deleteMedia);
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), 12, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the user confirmed the delete, so the list is reloaded.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            loadFiles();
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
    @Override
    public void onPause() {
        super.onPause();
        // Pauses when the screen is left and swaps the buttons so Play is offered on return.
        if (player.isPlaying()) {
            binding.btnPause.setVisibility(View.GONE);
            binding.btnPlay.setVisibility(View.VISIBLE);
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the player's resources; it must not be used after this.
        player.release();
        super.onDestroy();
    }

}
