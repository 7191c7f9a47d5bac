/*
 * Tests the recycle bin screen, its full-screen viewer and FileMover's move into the bin, on files
 * made by GalleryFixture. setUp resets the fixture, the "gallery" preferences that map a bin
 * file's path to its original folder, and the static selectionMode flag, then creates the files
 * older and newer. toBin moves files the way the gallery does and waits for the last one to leave
 * its folder; open builds the bin screen; row waits for a list row to be bound; confirm accepts
 * the latest dialog. Most tests chain these: move files, open the screen, select rows, act, then
 * check files and views.
 */
package com.example.photogallery.ui.recyclebin;

import static com.example.photogallery.ui.gallery.GalleryFixture.await;
import static com.example.photogallery.ui.gallery.GalleryFixture.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.GalleryFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.FileMover;
import app.photos.util.StorageUtils;

/** The recycle bin and its full-screen viewer, on files moved there by FileMover.moveToRecycleBin. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        GalleryFixture.setUp();
        // Clearing drops records an earlier test left behind, which restore would otherwise read
        // when choosing a folder.
        app.getSharedPreferences("gallery", 0).edit().clear().commit();
        // selectionMode is static on RecyclerBinActivity, so a selection left on by one test would
        // carry into the next screen.
        RecyclerBinActivity.selectionMode = false;
        older = file("Pictures/Trip", "a.jpg", 2);
        newer = file("DCIM/Camera", "b.jpg", 1);
    }

    /** Moves the files to the bin as the gallery does, then dates the bin copies like their originals. */
    private void toBin(File... files) {
        List<PhotosDetails> list = new ArrayList<>();
        // Dates are read before the move and stamped onto the bin copies afterwards, so
        // newest-first order and the 30-day purge work from the originals' ages.
        long[] dates = new long[files.length];
        for (int i = 0; i < files.length; i++) {
            PhotosDetails photo = new PhotosDetails();
            photo.setPath(files[i].getPath());
            photo.setMieType("image/jpeg");
            list.add(photo);
            dates[i] = files[i].lastModified();
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The move finishes in the background, so the wait is on the last file leaving its folder;
        // the empty callback ignores the moved list.
        new FileMover(host, list, () -> { }).moveToRecycleBin();
        await(() -> !files[files.length - 1].exists());
        for (int i = 0; i < files.length; i++) {
            bin(files[i].getName()).setLastModified(dates[i]);
        }
    }

    private static File bin(String name) {
        return new File(StorageUtils.recyclerBinDir, name);
    }

    private RecyclerBinActivity open() {
        return Robolectric.buildActivity(RecyclerBinActivity.class).setup().get();
    }

    /**
     * Waits until the RecyclerView has laid out and bound the row, since
     * findViewHolderForAdapterPosition returns null before that.
     */
    private static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the latest AlertDialog and idles the main looper so the
     * confirmed action's posted work has run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheBinNewestFirstAndPurgesFilesOlderThan30Days() throws Exception {
        toBin(older, newer);
        // A file dated 40 days back is put straight in the bin, past the 30-day limit; opening the
        // screen must delete it and list only the two moved files, b.jpg first.
        File stale = bin("old.jpg");
        stale.createNewFile();
        stale.setLastModified(System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);
        RecyclerBinActivity binScreen = open();
        assertEquals(2, binScreen.photos.size());
        assertEquals("b.jpg", binScreen.photos.get(0).getName());
        assertFalse(stale.exists());
        assertEquals(View.VISIBLE, binScreen.binding.frameContainer.getVisibility());
    }

    @Test
    public void ofTwoSelectedFilesOfOneNameTheSecondStaysInPlaceAndOnlyTheFirstIsReported() throws Exception {
        // Two selected files share the name a.jpg: the first must go into the bin with its folder
        // recorded under the bin path, the second must stay where it is, and the callback must get
        // only the first.
        File twin = file("DCIM/Camera", "a.jpg", 1);
        List<PhotosDetails> list = new ArrayList<>();
        for (File original : new File[]{older, twin}) {
            PhotosDetails photo = new PhotosDetails();
            photo.setPath(original.getPath());
            list.add(photo);
        }
        List<PhotosDetails> moved = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileMover mover = new FileMover(host, list, files -> moved.addAll(files));
        mover.moveToRecycleBin();
        // The progress dialog closing marks the end of the move.
        await(() -> !mover.dialog.isShowing());
        assertFalse(older.exists());
        assertTrue(twin.exists());
        assertEquals(older.getParent(), app.getSharedPreferences("gallery", 0).getString(bin("a.jpg").getPath(), null));
        assertEquals(1, moved.size());
        assertEquals(older.getPath(), moved.get(0).getPath());
    }

    @Test
    public void anEmptyBinShowsItsEmptyState() {
        RecyclerBinActivity binScreen = open();
        assertEquals(View.VISIBLE, binScreen.binding.emptyContainer.getVisibility());
        assertEquals(0, binScreen.adapter.getItemCount());
    }

    @Test
    public void longPressSelectsSelectAllCountsAndShareSendsThem() {
        toBin(older, newer);
        RecyclerBinActivity binScreen = open();
        // A long press on row 0 starts selection with a count of 1; select all raises it to 2, and
        // share wraps an ACTION_SEND_MULTIPLE in a chooser, read back through EXTRA_INTENT.
        row(binScreen.binding.recycler, 0).performLongClick();
        assertEquals(View.VISIBLE, binScreen.multiSelectionLayout.getVisibility());
        assertEquals("1", binScreen.selectedCountText.getText().toString());
        binScreen.findViewById(R.id.selectall).performClick();
        assertEquals("2", binScreen.selectedCountText.getText().toString());
        binScreen.findViewById(R.id.share).performClick();
        Intent share = (Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void theSelectionBarsBackClearsTheSelectionAndThenClosesTheBar() {
        toBin(older, newer);
        RecyclerBinActivity binScreen = open();
        row(binScreen.binding.recycler, 0).performLongClick();
        // The bar's back button works in two steps: the first press empties the selection, the
        // second hides the bar.
        binScreen.findViewById(R.id.back_).performClick();
        assertEquals("0", binScreen.selectedCountText.getText().toString());
        assertTrue(binScreen.selectedPhotos.isEmpty());
        binScreen.findViewById(R.id.back_).performClick();
        assertEquals(View.GONE, binScreen.multiSelectionLayout.getVisibility());
    }

    @Test
    public void deleteForeverRemovesEveryItemDownToTheLast() {
        toBin(older, newer);
        RecyclerBinActivity binScreen = open();
        row(binScreen.binding.recycler, 0).performLongClick();
        binScreen.findViewById(R.id.selectall).performClick();
        binScreen.findViewById(R.id.delete).performClick();
        // Deleting both items must leave no rows and close the selection bar, the last item
        // included.
        confirm();
        assertEquals(0, binScreen.adapter.getItemCount());
        assertFalse(bin("a.jpg").exists() || bin("b.jpg").exists());
        assertEquals(View.GONE, binScreen.multiSelectionLayout.getVisibility());
    }

    @Test
    public void restorePutsFilesBackInTheirFolderOrInDownloadsWithoutARecord() throws Exception {
        toBin(older);
        // c.jpg has no record in the gallery preferences, so restore must send it to the public
        // Downloads folder, while a.jpg returns to its original folder.
        File unknown = bin("c.jpg");
        unknown.createNewFile();
        RecyclerBinActivity binScreen = open();
        row(binScreen.binding.recycler, 0).performLongClick();
        binScreen.findViewById(R.id.selectall).performClick();
        binScreen.findViewById(R.id.restore).performClick();
        await(() -> binScreen.photos.isEmpty());
        assertTrue(older.exists());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "c.jpg").exists());
        assertFalse(bin("a.jpg").exists());
    }

    @Test
    public void theFullScreenViewerDeletesAndRestoresAndTheListFollows() {
        toBin(older, newer);
        RecyclerBinActivity binScreen = open();
        row(binScreen.binding.recycler, 0).performClick();
        // Tapping a row opens FullscreenActivity for a result and hands it the bin's items through
        // PhotoApp.photosDetails.
        Intent opened = shadowOf(binScreen).getNextStartedActivityForResult().intent;
        assertEquals(FullscreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((PhotoApp) app).photosDetails.size());

        FullscreenActivity viewer = Robolectric.buildActivity(FullscreenActivity.class, opened).setup().get();
        // The viewer opens on b.jpg, the newest; delete removes it after confirming, and restore
        // then returns a.jpg, leaving the viewer empty.
        viewer.binding.deleteButton.performClick();
        confirm();
        assertFalse(bin("b.jpg").exists());
        viewer.binding.restoreButton.performClick();
        await(() -> viewer.photos.isEmpty());
        assertTrue(older.exists());

        // The viewer's result intent is passed to onActivityResult by hand, and the bin list must
        // reload as empty.
        Intent result = shadowOf(viewer).getResultIntent();
        binScreen.onActivityResult(99, Activity.RESULT_OK, result);
        assertEquals(0, binScreen.photos.size());
    }
}
