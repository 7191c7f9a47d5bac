/*
 * Robolectric tests that drive the vault's screens from start to finish: each test writes
 * placeholder files into the vault's storage folders, starts a screen, taps its views, then polls
 * until background loading, file moves or started intents show the expected result. The vault
 * folders are fixed static paths shared by every test, so the per-test setup empties them and
 * re-roots external storage before anything runs. Tests on the media picker route media-store
 * queries to the nested provider, which answers from a static file list. Polling with await is
 * needed after almost every action, because lists load and files move off the main thread.
 */
package com.example.photogallery.ui.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.gallery.GalleryFixture;
import com.example.photogallery.ui.vault.dialog.ImageViewDialog;
import com.example.photogallery.ui.vault.protect.ProtectActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedAudioActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedDocumentActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedPhotosActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import app.adapter.SubscriptionDialogFragment;
import app.files.FileHider;
import app.photos.util.StoragePaths;
import app.photos.util.StorageUtils;
import vault.VaultAddMediaFragment;

/** Vault content: chooser, folder grids, hiding, browsing, playing, opening, unhiding and the item menu. */
@RunWith(RobolectricTestRunner.class)
public class VaultContentTest {
    /**
     * The application used to build every intent and to send the reload broadcasts the screens
     * listen for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The vault's paths are fixed when StoragePaths loads (maybe in another test class), so files left by an earlier test
     * are removed. External storage is one tree with them, as on a device, so that the vault's folders lie under the app's
     * FileProvider root.
     */
    @Before
    public void emptyVault() {
        // restoredDir is emptied too, because the unhide tests check that a file exists there; a
        // restored a.jpg left by an earlier test would satisfy that check at once.
        for (String dir : new String[]{StoragePaths.photoDir, StoragePaths.videoDir, StoragePaths.audioDir, StoragePaths.documentDir, StorageUtils.restoredDir}) {
            delete(new File(dir));
        }
        // The external storage root becomes the part of photoDir before its first "/Download/"
        // segment, so a photoDir of "/root/Download/x" gives "/root". If there is no such segment,
        // split returns the whole path unchanged.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.photoDir.split("/Download/")[0]).toPath());
        // FileProvider keeps its resolved roots per authority in this static map, so clearing it
        // makes the next lookup resolve them against the storage root set just above rather than
        // one from an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Depth-first removal: listFiles returns null for a plain file or a missing path, which ends
     * the recursion. Each directory is emptied before it is deleted, and failed deletes are
     * ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Creates any missing parent folders and writes 2048 zero bytes, replacing any existing file.
     * The file therefore has a nonzero length, which the fake provider reports as its size.
     */
    private static File file(String dir, String name) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // At most 200 rounds. Each round advances the main looper by 100 ms of fake time, then
        // sleeps 10 ms of real time so that background threads can post their results. That is
        // about 20 s of looper time and a few real seconds before the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out. A null intent lets Robolectric supply a default one.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends AppCompatActivity> T folder(Class<T> type, File dir) {
        // A folder screen reads the folder from "path" and its title from "name"; for a Trip
        // folder the name is "Trip", which the browsing test checks in the title view.
        return start(type, new Intent(app, type).putExtra("type", "image").putExtra("path", dir.getPath()).putExtra("name", dir.getName()));
    }

    private static String next(AppCompatActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the class name for an explicit intent, the action for an implicit one such as a
        // chooser, and null when nothing was started. Each call consumes one started intent, so
        // consecutive calls see consecutive starts.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only after the adapter has data and the list has laid it out, so
        // this polls first; the second lookup then cannot be null.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chooserOpensEachVaultAndBackCloses() {
        // Each click is checked right after it happens, because next pops one started intent at a
        // time.
        VaultSelectedVaultActivity chooser = start(VaultSelectedVaultActivity.class, null);
        chooser.findViewById(R.id.btnPhotos).performClick();
        assertEquals(VaultSelectedPhotosActivity.class.getName(), next(chooser));
        chooser.findViewById(R.id.btnVideos).performClick();
        assertEquals(VaultSelectedVideoActivity.class.getName(), next(chooser));
        chooser.findViewById(R.id.btnAudios).performClick();
        assertEquals(VaultSelectedAudioActivity.class.getName(), next(chooser));
        chooser.findViewById(R.id.imgUpgrade).performClick();
        // The subscription dialog is shown through a fragment transaction, which commits on a
        // later looper pass, so the test polls for it.
        await(() -> chooser.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment") instanceof SubscriptionDialogFragment);
        chooser.findViewById(R.id.btnBack).performClick();
        assertTrue(chooser.isFinishing());

        VaultHomeActivity home = start(VaultHomeActivity.class, null);
        home.findViewById(R.id.btnVault).performClick();
        assertEquals(VaultSelectedVaultActivity.class.getName(), next(home));
        home.findViewById(R.id.btnProtect).performClick();
        assertEquals(ProtectActivity.class.getName(), next(home));
        // This only checks that VaultActivity sets up without throwing.
        start(VaultActivity.class, null);
    }

    @Test
    public void folderGridsListTheTypesFoldersAndTheirCounts() throws IOException {
        // The screen starts on an empty vault, so its empty layout must be showing before any
        // files exist.
        VaultSelectedPhotosActivity photos = start(VaultSelectedPhotosActivity.class, null);
        assertEquals(View.VISIBLE, photos.emptyLayout.getVisibility());

        file(StoragePaths.photoDir + "/Trip", "a.jpg");
        file(StoragePaths.photoDir + "/Trip", "b.jpg");
        // A folder with no files is expected to be left out, which is why the count below is 1,
        // not 2.
        new File(StoragePaths.photoDir + "/Empty").mkdirs();
        // The "updatePhoto" broadcast is what makes the open grid reload its folders.
        app.sendBroadcast(new Intent("updatePhoto"));
        await(() -> photos.recyclerView.getAdapter() != null && photos.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, photos.emptyLayout.getVisibility());
        assertEquals("Trip", VaultSelectedPhotosActivity.photoList.get(0).getName());
        // The size field holds the folder's file count as text: two files give "2".
        assertEquals("2", VaultSelectedPhotosActivity.photoList.get(0).getSize());
        row(photos.recyclerView, 0).performClick();
        assertEquals(ListActivityPhoto.class.getName(), next(photos));

        photos.createFolderButton.performClick();
        // The create button opens the picker as a dialog fragment tagged "vault media0".
        await(() -> photos.getSupportFragmentManager().findFragmentByTag("vault media0") instanceof VaultAddMediaFragment);

        file(StoragePaths.videoDir + "/Clips", "v.mp4");
        file(StoragePaths.audioDir + "/Songs", "s.mp3");
        file(StoragePaths.documentDir + "/Papers", "d.pdf");
        VaultSelectedVideoActivity videos = start(VaultSelectedVideoActivity.class, null);
        // Each type screen is started after its files exist, so the first load already finds one
        // folder.
        await(() -> videos.recyclerView.getAdapter() != null && videos.recyclerView.getAdapter().getItemCount() == 1);
        VaultSelectedAudioActivity audios = start(VaultSelectedAudioActivity.class, null);
        await(() -> audios.recyclerView.getAdapter() != null && audios.recyclerView.getAdapter().getItemCount() == 1);
        VaultSelectedDocumentActivity documents = start(VaultSelectedDocumentActivity.class, null);
        await(() -> documents.recyclerView.getAdapter() != null && documents.recyclerView.getAdapter().getItemCount() == 2); // an ad row, then the folder
    }

    @Test
    public void aDocumentGridReloadedWhileItsAdRowsAreMixedKeepsItsRows() throws IOException {
        file(StoragePaths.documentDir + "/Papers", "d.pdf");
        VaultSelectedDocumentActivity documents = start(VaultSelectedDocumentActivity.class, null);
        await(() -> documents.recyclerView.getAdapter() != null && documents.recyclerView.getAdapter().getItemCount() == 2);
        // The serial executor runs one task at a time, so this blocking task holds back anything
        // queued behind it until the latch opens.
        CountDownLatch mixing = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { // the reload's ad mixing waits behind this
            try {
                mixing.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            // The reload is sent and a layout is forced while the ad mixing is blocked, so the
            // list lays out in that in-between state.
            app.sendBroadcast(new Intent("updateDocument"));
            documents.recyclerView.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            // Releasing in finally keeps the shared serial executor from staying blocked for later
            // tests even if a step above throws.
            mixing.countDown();
        }
        // The folder sits at position 1 after the ad row; a bound holder there shows the rows
        // survived the reload.
        await(() -> documents.recyclerView.findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void pickedPhotosAreHiddenIntoANewFolder() throws IOException {
        // The picked photo lies in the public Pictures/Camera folder, outside the vault, so hiding
        // it must move it out of there.
        File photo = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Camera", "p.jpg");
        // The list is set before the provider is registered. "media" is MediaStore's authority, so
        // the picker's media-store queries reach this fake.
        Media.files = new ArrayList<>(List.of(photo));
        Robolectric.setupContentProvider(Media.class, "media");
        VaultSelectedPhotosActivity grid = start(VaultSelectedPhotosActivity.class, null);
        grid.createFolderButton.performClick();
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("vault media0") != null);
        VaultAddMediaFragment picker = (VaultAddMediaFragment) grid.getSupportFragmentManager().findFragmentByTag("vault media0");

        // Row 0 is the Camera bucket; tapping it swaps the folder list for that bucket's media
        // list.
        row(picker.folderRecycler, 0).performClick();
        await(() -> picker.mediaRecycler.getVisibility() == View.VISIBLE && picker.mediaRecycler.getAdapter().getItemCount() == 1);
        // Locking with nothing selected must only raise a toast, not open the folder dialog.
        picker.lock.performClick();
        assertEquals("Please select any image to hide", ShadowToast.getTextOfLatestToast());
        row(picker.mediaRecycler, 0).performClick();
        picker.lock.performClick();

        // The folder-name dialog's custom view is a lone EditText, so the name can be typed
        // straight into it.
        AlertDialog folders = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(folders).getView()).setText("Trip");
        folders.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A completed hide means both that the copy exists under the vault's Trip folder and that
        // the source is gone.
        await(() -> new File(StoragePaths.photoDir + "/Trip/p.jpg").exists() && !photo.exists());
        // The grid reloads after the hide and now lists the newly created Trip folder.
        await(() -> grid.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Trip", VaultSelectedPhotosActivity.photoList.get(0).getName());
    }

    /**
     * Reads the picker's static media list, so it reflects whichever picker loaded last.
     */
    private static List<String> pickedNames() {
        List<String> names = new ArrayList<>();
        VaultAddMediaFragment.mediaList.forEach(media -> names.add(media.getName()));
        return names;
    }

    @Test
    public void theDocumentAndApkPickersListWordDocumentsAndApks() throws IOException {
        GalleryFixture.setUp();
        GalleryFixture.file("Download", "plan.pdf", 0);
        GalleryFixture.file("Download", "letter.docx", 0);
        GalleryFixture.file("Download", "tool.apk", 0);
        VaultSelectedDocumentActivity grid = start(VaultSelectedDocumentActivity.class, null);
        grid.createFolderButton.performClick();
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("vault media0") != null);
        VaultAddMediaFragment documents = (VaultAddMediaFragment) grid.getSupportFragmentManager().findFragmentByTag("vault media0");
        await(() -> documents.mediaRecycler.getVisibility() == View.VISIBLE);
        // containsAll rather than equality, so other documents in the list don't fail the check;
        // only the two listed names must be there.
        assertTrue(pickedNames().containsAll(List.of("plan.pdf", "letter.docx")));
        documents.dismiss();

        // This picker is built and shown directly under the tag "apks". Its mediaRecycler is null
        // until its view exists, hence the null check in the poll.
        VaultAddMediaFragment apks = VaultAddMediaFragment.newInstance("apk", null);
        apks.show(grid.getSupportFragmentManager(), "apks");
        await(() -> apks.mediaRecycler != null && apks.mediaRecycler.getVisibility() == View.VISIBLE);
        // The apk picker must list exactly the one apk, with no documents.
        assertEquals(List.of("tool.apk"), pickedNames());
    }

    @Test
    public void theAudioPickerListsTheSongsAfterOneWithoutDuration() throws IOException {
        GalleryFixture.setUp();
        File tune = GalleryFixture.file("Music", "tune.mp3", 0); // newest, so listed first; no duration metadata
        File song = GalleryFixture.file("Music", "song.mp3", 1);
        // Only song gets a duration of 125000 ms; tune has none, yet it must still be listed.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(song.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        VaultSelectedAudioActivity grid = start(VaultSelectedAudioActivity.class, null);
        grid.createFolderButton.performClick();
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("vault media0") != null);
        VaultAddMediaFragment picker = (VaultAddMediaFragment) grid.getSupportFragmentManager().findFragmentByTag("vault media0");
        await(() -> picker.mediaRecycler.getVisibility() == View.VISIBLE);
        assertEquals(List.of(tune.getName(), song.getName()), pickedNames());
        // Position 0 is tune, the track without metadata, shown as "00:00".
        assertEquals("00:00", VaultAddMediaFragment.mediaList.get(0).getSize());
    }

    @Test
    public void aFolderIsBrowsedSelectedAndItsLastItemUnhidden() throws IOException {
        File hidden = file(StoragePaths.photoDir + "/Trip", "a.jpg");
        // The folder screen takes its title from the "name" extra, here "Trip".
        ListActivityPhoto list = folder(ListActivityPhoto.class, hidden.getParentFile());
        assertEquals("Trip", list.titleView.getText().toString());
        await(() -> list.adapter.getItemCount() == 1);
        list.binding.unlock.performClick();
        // Unlocking with nothing selected only shows a toast and leaves the file in place.
        assertEquals("Please select at least one file ", ShadowToast.getTextOfLatestToast());

        list.binding.addMore.performClick();
        await(() -> list.getSupportFragmentManager().findFragmentByTag("more_images_to_folder") != null);
        VaultAddMediaFragment more = (VaultAddMediaFragment) list.getSupportFragmentManager().findFragmentByTag("more_images_to_folder");
        // Adding more opens a picker whose bucketId is the open folder's name, so the picked files
        // go into this folder.
        assertEquals("Trip", more.bucketId);
        more.dismiss();

        // A long press enters selection mode and selects that row, so the counter reads "1".
        row(list.binding.recyclerView, 0).performLongClick();
        assertTrue(list.selectionMode);
        assertEquals("1", list.binding.numImages.getText().toString());
        list.binding.unlock.performClick();
        // Unhiding moves the file into restoredDir under the same name and removes it from the
        // vault.
        await(() -> new File(StorageUtils.restoredDir, "a.jpg").exists() && !hidden.exists());
        // The "updatePhoto" broadcast lets the folder grid refresh after the unhide.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> "updatePhoto".equals(intent.getAction())));
        await(() -> list.adapter.getItemCount() == 0);
    }

    @Test
    public void anUnhideOfNoFilesClosesItsProgressDialog() throws IOException {
        File hidden = file(StoragePaths.photoDir + "/Trip", "a.jpg");
        ListActivityPhoto list = folder(ListActivityPhoto.class, hidden.getParentFile());
        // A hider over an empty list: the constructor already shows the progress dialog, as
        // asserted next.
        FileHider hider = new FileHider(list, new ArrayList<>(), list);
        assertTrue(hider.dialog.isShowing());
        hider.startHiding();
        // With nothing to process, startHiding must still dismiss the dialog, and the vault file
        // is left alone.
        await(() -> !hider.dialog.isShowing());
        assertTrue(hidden.exists());
    }

    @Test
    public void aFolderListsTapsActOnItsOwnScreenWhileAnotherIsOpen() throws IOException {
        File trip = file(StoragePaths.photoDir + "/Trip", "a.jpg");
        File party = file(StoragePaths.photoDir + "/Party", "b.jpg");
        // Two folder screens are open at once, each over its own one-file folder.
        ListActivityPhoto first = folder(ListActivityPhoto.class, trip.getParentFile());
        ListActivityPhoto second = folder(ListActivityPhoto.class, party.getParentFile());
        await(() -> first.adapter.getItemCount() == 1 && second.adapter.getItemCount() == 1);
        row(first.binding.recyclerView, 0).performLongClick();
        assertTrue(first.selectionMode);
        // Selecting on the first screen must leave the second out of selection mode.
        assertFalse(second.selectionMode);
    }

    @Test
    public void videosAreListedSelectedAndTheLastDeletedThroughTheMenu() throws IOException {
        File clip = file(StoragePaths.videoDir + "/Clips", "v.mp4");
        // The grid is started first so that the later delete can be seen through its reload.
        VaultSelectedVideoActivity grid = start(VaultSelectedVideoActivity.class, null);
        ListVideoActivity list = folder(ListVideoActivity.class, clip.getParentFile());
        await(() -> list.adapter.getItemCount() == 1);
        row(list.binding.rec, 0).performClick();
        // Tapping a video row opens a menu with two entries.
        assertEquals(2, ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getCount());
        row(list.binding.rec, 0).performLongClick();
        assertEquals("1", list.binding.numImages.getText().toString());
        // Selection mode shows the container layout, which appears on a later looper pass.
        await(() -> list.binding.layoutContainer.getVisibility() == View.VISIBLE);
        list.onBackPressed();
        // Back leaves selection mode and clears the selected flag on the video.
        assertFalse(list.selectionMode || list.videos.get(0).isSelected());
        row(list.binding.rec, 0).performClick();
        // Entry 1 deletes the video; the folder is then empty, so the grid drops it and shows the
        // empty layout.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> grid.recyclerView.getAdapter().getItemCount() == 0 && grid.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theItemMenuViewsUnhidesAndDeletes() throws IOException {
        File first = file(StoragePaths.photoDir + "/Trip", "a.jpg");
        file(StoragePaths.photoDir + "/Trip", "b.jpg");
        ListActivityPhoto list = folder(ListActivityPhoto.class, first.getParentFile());
        await(() -> list.adapter.getItemCount() == 2);
        // The path is captured before any menu action, because the delete below changes the list's
        // order and contents.
        String path = list.photos.get(0).getPath();

        row(list.binding.recyclerView, 0).performClick();
        // Entry 2 starts ImageViewDialog, whose title is the file's name.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageViewDialog.class.getName(), view.getComponent().getClassName());
        ImageViewDialog image = start(ImageViewDialog.class, view);
        assertEquals(new File(path).getName(), ((TextView) image.findViewById(R.id.title)).getText().toString());

        row(list.binding.recyclerView, 0).performClick();
        // Entry 1 deletes the file before the click returns, as the next assert checks; the list
        // shrinks later.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(new File(path).exists());
        await(() -> list.adapter.getItemCount() == 1);

        String other = list.photos.get(0).getPath();
        row(list.binding.recyclerView, 0).performClick();
        // Entry 0 unhides the remaining photo into restoredDir under the same name.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> new File(StorageUtils.restoredDir, new File(other).getName()).exists());
    }

    @Test
    public void audioPlaysAndDocumentsOpenInAChooser() throws IOException {
        File song = file(StoragePaths.audioDir + "/Songs", "s.mp3");
        // The retriever metadata gives the list its duration text; the media player info lets the
        // shadow player prepare and play this source.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(song.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(125000, 0));
        ListActivityAudio audio = folder(ListActivityAudio.class, song.getParentFile());
        await(() -> audio.adapter.getItemCount() == 1);
        // 125000 ms is 125 s, which is 2 min 5 s, shown as "02:05".
        assertEquals("02:05", audio.photos.get(0).getSize());
        // Tapping the row's image, not the row itself, starts playback and shows the player bar.
        row(audio.binding.recyclerView, 0).findViewById(R.id.image).performClick();
        assertTrue(audio.player.isPlaying());
        assertEquals(View.VISIBLE, audio.binding.audioPlayerLayout.getVisibility());
        audio.binding.btnPause.performClick();
        assertFalse(audio.player.isPlaying());

        File paper = file(StoragePaths.documentDir + "/Papers", "d.pdf");
        ListActivityDocument documents = folder(ListActivityDocument.class, paper.getParentFile());
        await(() -> documents.adapter.getItemCount() == 1);
        // Tapping the name opens a chooser wrapping a view intent typed from the .pdf extension.
        row(documents.binding.recyclerView, 0).findViewById(R.id.llName).performClick();
        Intent chooser = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void audioWithoutDurationIsListedAndThePlayerBarFollowsTheReloadedList() throws IOException {
        File song = file(StoragePaths.audioDir + "/Songs", "s.mp3");
        // Both tracks get media player info, but only song gets duration metadata, so t.mp3 must
        // still load and be listed.
        File tune = file(StoragePaths.audioDir + "/Songs", "t.mp3"); // no duration metadata
        for (File file : new File[]{song, tune}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(song.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        // The controller is kept so the test can drive the screen through pause, stop and destroy
        // at the end.
        ActivityController<ListActivityAudio> screen = Robolectric.buildActivity(ListActivityAudio.class,
                new Intent(app, ListActivityAudio.class).putExtra("path", song.getParent()).putExtra("name", "Songs")).setup();
        ListActivityAudio audio = screen.get();
        await(() -> audio.adapter.getItemCount() == 2);
        // The file order is not fixed, so the track without metadata is found by name before
        // checking its "00:00".
        assertEquals("00:00", audio.photos.get(audio.photos.get(0).getName().equals("t.mp3") ? 0 : 1).getSize());

        row(audio.binding.recyclerView, 0).findViewById(R.id.image).performClick();
        // With two tracks playing from row 0, a next button is shown.
        assertEquals(View.VISIBLE, audio.binding.btnNext.getVisibility());
        row(audio.binding.recyclerView, 1).findViewById(R.id.image).performLongClick();
        audio.binding.unlock.performClick();
        await(() -> audio.adapter.getItemCount() == 1);
        // Unhiding the second track leaves one track, so the next button is hidden.
        assertEquals(View.GONE, audio.binding.btnNext.getVisibility());

        screen.pause().stop().destroy();
        // Destroying the screen must leave the shadow player in END, meaning it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio.player).getState());
    }

    @Test
    public void aTrackUnhiddenFromItsMenuLeavesAListThatLaysOutBeforeTheDiffLands() throws IOException {
        File song = file(StoragePaths.audioDir + "/Songs", "song1.mp3");
        File other = file(StoragePaths.audioDir + "/Songs", "song2.mp3");
        for (File file : new File[]{song, other}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        ListActivityAudio audio = folder(ListActivityAudio.class, song.getParentFile());
        await(() -> audio.adapter.getItemCount() == 2);
        row(audio.binding.recyclerView, 0).findViewById(R.id.image).performClick();
        List<Runnable> landings = new CopyOnWriteArrayList<>(); // the reload's diff lands only when this test lets it
        // The differ's main-thread executor is replaced by the list above, so the computed diff is
        // queued there instead of being applied.
        ReflectionHelpers.setField(audio.adapter.differ, "mMainThreadExecutor", (Executor) landings::add);

        row(audio.binding.recyclerView, 0).findViewById(R.id.btnMenu).performClick();
        // Entry 0 of the row menu unhides the track, which starts the reload and its diff.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> !landings.isEmpty());
        // A layout is forced and the looper idled while the diff is held back, so the list lays
        // out against the adapter's old data.
        audio.binding.recyclerView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Only now are the held results applied, after that layout.
        landings.forEach(Runnable::run);
        await(() -> audio.adapter.getItemCount() == 1 && audio.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, audio.binding.btnNext.getVisibility());
    }

    @Test
    public void documentsOpenAsTheAppsContentWhateverTheExtensionsCase() throws IOException {
        // The extension is uppercase, so the type lookup must ignore case to give the Word type.
        File letter = file(StoragePaths.documentDir + "/Papers", "Letter.DOCX");
        ListActivityDocument documents = folder(ListActivityDocument.class, letter.getParentFile());
        await(() -> documents.adapter.getItemCount() == 1);
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure"); // as a device does from Android 7
        try {
            row(documents.binding.recyclerView, 0).findViewById(R.id.llName).performClick();
        } finally {
            // Death on file URI exposure is turned off in finally so it cannot leak into later
            // tests.
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        // The chooser wraps the view intent in EXTRA_INTENT; its data must be a content URI, since
        // a file URI would have thrown above.
        Intent view = shadowOf(documents).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/msword", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    /** The device's media store over the given files: every query answers one row per file. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by every test that registers this provider; set it before the provider
         * is registered.
         */
        static List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores its URI, projection, selection and order, and returns these
            // columns in this order.
            String[] columns = {"_id", "_data", "bucket_id", "bucket_display_name", "_display_name", "_size", "date_added", "date_modified", "mime_type"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Missing files are skipped, so a photo moved into the vault drops out of later
                // queries. The _id is index + 1, bucket_id is always "1", both dates are 0 and the
                // type is always image/jpeg.
                if (file.exists()) {
                    cursor.addRow(new Object[]{i + 1, file.getPath(), "1", file.getParentFile().getName(), file.getName(), file.length(), 0, 0, "image/jpeg"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are not used by these tests and do nothing: null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
