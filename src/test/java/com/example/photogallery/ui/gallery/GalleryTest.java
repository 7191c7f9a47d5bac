/*
 * Exercises the gallery tabs, the albums list, the All list and the folder grid. It works against
 * real files written through GalleryFixture and listed through the media provider. Each test
 * writes files, opens a screen with the extras it reads, and uses await to run the looper until
 * background loads reach the adapters before it asserts. Static fields the screens read (album
 * source, list mode, the folder's photoList) and the "gallery" preferences outlive a test, so
 * setUp resets them, and tearDown restores SDK 35 after tests that lower it. Started activities
 * are read in start order from the application's queue through next.
 */
package com.example.photogallery.ui.gallery;

import static com.example.photogallery.ui.gallery.GalleryFixture.ROOT;
import static com.example.photogallery.ui.gallery.GalleryFixture.await;
import static com.example.photogallery.ui.gallery.GalleryFixture.bucket;
import static com.example.photogallery.ui.gallery.GalleryFixture.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;
import com.example.photogallery.videostatus.ui.whatsapp.WhatsappActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.gallery2.AlbumSheetDialog;
import app.gallery2.AlbumsFragment;
import app.gallery2.AllPhotosFragment;
import app.gallery2.PhotosLoadTask;
import app.gallery2.PhotosMenuListener;
import app.gallery2.RecyclerBinMenuListener;
import app.photos.util.StorageUtils;

/** Gallery tabs, albums, all photos and the folder grid, over real files served by the media-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Must come first: it sets the storage root and the provider that the screens built below
        // query.
        GalleryFixture.setUp();
        // These statics are read by the screens and keep their values between tests, so each one
        // goes back to its default here.
        AlbumsFragment.albumSource = "photos";
        AllPhotosFragment.mode = "photos";
        PhotosByFolderActivity.photoList = null;
        // commit clears synchronously, before any screen reads the cached album list.
        app.getSharedPreferences("gallery", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        // sdk writes a static field that outlives the test, so a test that lowered it would change
        // the code path of every later test.
        GalleryFixture.sdk(35);
    }

    private TabActivity tabs(int position) {
        // "position" picks the page the pager opens on.
        return Robolectric.buildActivity(TabActivity.class, new Intent(app, TabActivity.class).putExtra("position", position)).setup().get();
    }

    private static Fragment page(TabActivity tab, int position) {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Asks the pager's adapter for the fragment at that page; the cast assumes the adapter
        // serves fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private PhotosByFolderActivity folder(File dir) {
        // "path" carries the bucket id, not a file path; "name" becomes the title and "type"
        // selects photos.
        return Robolectric.buildActivity(PhotosByFolderActivity.class, new Intent(app, PhotosByFolderActivity.class)
                .putExtra("name", dir.getName()).putExtra("path", bucket(dir)).putExtra("type", "photos")).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Holders exist only after the async load has filled the adapter and the list has laid
        // out, so this waits for them.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void menu(PhotosByFolderActivity grid, int itemId) {
        // Inflates the grid's overflow menu without showing it and hands one item straight to the
        // listener, reaching the action without a popup.
        PopupMenu popup = new PopupMenu(grid, grid.recyclerView);
        popup.getMenuInflater().inflate(R.menu.photos_by_folder_more_menu, popup.getMenu());
        new PhotosMenuListener(grid).onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private Intent next() {
        // Reads from the application, so starts made by any activity or fragment appear here, in
        // order.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tabsHoldAlbumsAndAllAndOpenWhatsAppAndTheBin() {
        TabActivity tab = tabs(1);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Only two pages: Albums and All.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Albums", pager.getAdapter().getPageTitle(0));
        assertEquals("All", pager.getAdapter().getPageTitle(1));
        // The "position" extra of 1 opened the All page.
        assertEquals(1, pager.getCurrentItem());

        tab.findViewById(R.id.btnWhatsApp).performClick();
        assertEquals(WhatsappActivity.class.getName(), next().getComponent().getClassName());
        PopupMenu popup = new PopupMenu(tab, pager);
        popup.getMenuInflater().inflate(R.menu.recyclerbin_menu, popup.getMenu());
        // Item 0 of the recycle-bin menu opens the bin screen.
        new RecyclerBinMenuListener(tab).onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(RecyclerBinActivity.class.getName(), next().getComponent().getClassName());

        tab.findViewById(R.id.back_).performClick();
        // Back finishes the tab screen.
        assertTrue(tab.isFinishing());
    }

    @Test
    public void albumsShowOneTilePerBucketWithItsNewestFileReloadAndOpenTheFolder() throws Exception {
        file("Pictures/Trip", "a.jpg", 3);
        File newest = file("Pictures/Trip", "b.jpg", 1);
        file("DCIM/Camera", "c.jpg", 2);
        // In photo mode the video folder gets no tile, so three images in two folders make two
        // albums.
        file("Movies/Clips", "v.mp4", 1);
        TabActivity tab = tabs(0);
        AlbumsFragment albums = (AlbumsFragment) page(tab, 0);
        await(() -> albums.albumsAdapter.getItemCount() == 2);
        // Tiles are ordered by their newest file: Trip, whose newest is one day old, comes before
        // Camera at two days, and the tile takes its image from b.jpg rather than a.jpg.
        assertEquals(newest.getPath(), albums.albumsAdapter.albums.get(0).getPath());
        // The loaded list is also cached in the preferences under "albums_list".
        assertTrue(app.getSharedPreferences("gallery", Context.MODE_PRIVATE).getString("albums_list", "").contains("b.jpg"));

        File added = file("Pictures/New", "d.jpg", 0);
        // Nothing watches the files, so the broadcast is what makes the fragment reload; the
        // differ's list is what the adapter shows once the diff lands.
        app.sendBroadcast(new Intent("UpdateAlbums").putExtra("UpdateType", "photo"));
        await(() -> albums.albumsAdapter.differ.getCurrentList().size() == 3);

        // New, holding a file from today, is now the first tile.
        row(albums.binding.recyclerView, 0).performClick();
        Intent open = next();
        assertEquals(PhotosByFolderActivity.class.getName(), open.getComponent().getClassName());
        // The folder is opened by its bucket id.
        assertEquals(bucket(added.getParentFile()), open.getStringExtra("path"));
        assertEquals("New", open.getStringExtra("name"));
        assertEquals("photos", open.getStringExtra("type"));
    }

    @Test
    public void albumsEmptiedByAReloadShowTheEmptyViewUntilAnAlbumComesBack() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 1);
        AlbumsFragment albums = (AlbumsFragment) page(tabs(0), 0);
        await(() -> albums.albumsAdapter.differ.getCurrentList().size() == 1);

        a.delete();
        // Deleting the only file leaves no bucket, so the reload yields an empty list.
        app.sendBroadcast(new Intent("UpdateAlbums").putExtra("UpdateType", "photo"));
        await(() -> albums.albumsAdapter.differ.getCurrentList().isEmpty());
        // An empty result shows the empty view; a later non-empty one hides it again.
        assertEquals(View.VISIBLE, albums.binding.emptyView.getVisibility());

        file("DCIM/Camera", "c.jpg", 0);
        app.sendBroadcast(new Intent("UpdateAlbums").putExtra("UpdateType", "photo"));
        await(() -> albums.albumsAdapter.differ.getCurrentList().size() == 1);
        assertEquals(View.GONE, albums.binding.emptyView.getVisibility());
    }

    @Test
    public void leavingTheVideoAlbumsWhileTheyLoadDropsTheLoad() throws Exception {
        file("Movies/Clips", "v.mp4", 1);
        AlbumsFragment.albumSource = "videos";
        // The loads wait until the screen is gone.
        List<Runnable> loads = new ArrayList<>();
        // Background tasks are queued into the list instead of run, so their work starts only when
        // the test chooses.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class,
                new Intent(app, TabActivity.class).putExtra("position", 0)).setup();
        AlbumsFragment albums = (AlbumsFragment) page(tab.get(), 0);
        // The screen is destroyed while its load still waits in the queue.
        tab.destroy();
        // The load runs after the destroy, and idle delivers what it posts back.
        loads.forEach(Runnable::run);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The loader was cancelled during teardown, so its result is dropped.
        assertTrue(albums.videoLoader.isCancelled());
    }

    @Test
    public void allTabListsPhotosAndVideosNewestFirstUnderDayHeadersAndOpensTheViewer() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 5);
        file("Pictures/Trip", "b.jpg", 5);
        file("Movies/Clips", "v.mp4", 0);
        TabActivity tab = tabs(1);
        AllPhotosFragment all = (AllPhotosFragment) page(tab, 1);
        // imageItems holds only the three media items; the static photos list also holds the day
        // headers.
        await(() -> all.adapter.imageItems.size() == 3);
        // One header a day, above that day's first item: today, v.mp4, five days ago, a.jpg, b.jpg.
        assertEquals(5, AllPhotosFragment.photos.size());
        // Type 2 marks a header row.
        assertEquals(2, AllPhotosFragment.photos.get(0).getType());
        assertEquals("v.mp4", new File(all.adapter.imageItems.get(0).getPath()).getName());
        assertEquals(2, AllPhotosFragment.photos.get(2).getType());
        // A header is named by its day in the "dd MMMM yyyy" pattern, in the default locale.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(a.lastModified()), AllPhotosFragment.photos.get(2).getName());

        // Row 0 is today's header, so row 1 is v.mp4.
        row(all.binding.recyclerview, 1).performClick();
        Intent open = next();
        assertEquals(FullScreenImageActivity.class.getName(), open.getComponent().getClassName());
        // The position passed is the item's index in imageItems, where headers do not count: row 1
        // becomes 0.
        assertEquals(0, open.getIntExtra("position", -1));
        // The viewer gets its list from PhotoApp, which now holds the three items without headers.
        assertEquals(3, ((PhotoApp) app).photosDetails.size());

        // A long-press does not lock the All tab in a selection mode: the next tap still opens.
        row(all.binding.recyclerview, 3).performLongClick();
        // Row 3 is the first item under the second header; without headers it is item 1.
        row(all.binding.recyclerview, 3).performClick();
        assertEquals(1, next().getIntExtra("position", -1));
    }

    @Test
    public void videoModeListsOnlyVideos() throws Exception {
        file("Pictures/Trip", "a.jpg", 1);
        file("Movies/Clips", "v.mp4", 2);
        file("Movies/Clips", "w.mp4", 0);
        AllPhotosFragment.mode = "videos";
        AllPhotosFragment all = (AllPhotosFragment) page(tabs(1), 1);
        await(() -> all.adapter.imageItems.size() == 2);
        // Newest first: w.mp4 from today is item 0 and v.mp4 item 1.
        assertEquals("v.mp4", new File(all.adapter.imageItems.get(1).getPath()).getName());
        // Each day has its own header: today, w.mp4, two days ago, v.mp4.
        assertEquals(2, AllPhotosFragment.photos.get(2).getType());
        // Video items get URIs from the video collection of the media provider.
        assertTrue(all.adapter.imageItems.get(0).getUri().toString().startsWith("content://media/external/video/media/"));
    }

    @Test
    public void folderGridSelectsSharesAndOnAndroid11DeletesToTheBinThroughTheSystemRequest() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 2);
        File b = file("Pictures/Trip", "b.jpg", 1);
        PhotosByFolderActivity grid = folder(a.getParentFile());
        await(() -> grid.photosAdapter.getItemCount() == 2);
        // The title comes from the "name" extra.
        assertEquals("Trip", ((android.widget.TextView) grid.findViewById(R.id.title)).getText().toString());

        // A long press enters selection mode with that one item selected.
        row(grid.recyclerView, 0).performLongClick();
        assertEquals(View.VISIBLE, grid.multiSelectionLayout.getVisibility());
        assertEquals("1", grid.totalSelectedText.getText().toString());
        grid.findViewById(R.id.selectall).performClick();
        assertEquals("2", grid.totalSelectedText.getText().toString());

        menu(grid, R.id.share);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Both selected items are sent as streams in one ACTION_SEND_MULTIPLE intent.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Share left select-all on with nothing ticked: the first tap clears, the second selects all.
        grid.findViewById(R.id.selectall).performClick();
        grid.findViewById(R.id.selectall).performClick();
        // At SDK 35 the files are first copied into the bin; removing the originals is left to the
        // system request.
        menu(grid, R.id.delete);
        assertTrue(new File(StorageUtils.recyclerBinDir, "a.jpg").exists());
        // Each bin copy's path is stored in the preferences mapped to the folder it came from.
        assertEquals(a.getParent(), app.getSharedPreferences("gallery", Context.MODE_PRIVATE).getString(new File(StorageUtils.recyclerBinDir, "b.jpg").getPath(), null));
        // The user allows the system's delete request.
        for (PhotosDetails photo : new ArrayList<>(PhotosByFolderActivity.photoList)) {
            // photoList is copied first, since the deletes and the reload they cause can replace
            // it while the loop runs.
            app.getContentResolver().delete(photo.getUri(), null, null);
        }
        // 199 is the code the grid used for its system delete request; RESULT_OK tells it the
        // request was allowed, and it reloads.
        grid.onActivityResult(199, Activity.RESULT_OK, null);
        await(() -> grid.photosAdapter.getItemCount() == 0);
        assertFalse(a.exists() || b.exists());
    }

    @Test
    public void aClosedFolderGridNoLongerReloadsOnUpdates() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 1);
        ActivityController<PhotosByFolderActivity> controller = Robolectric.buildActivity(PhotosByFolderActivity.class, new Intent(app, PhotosByFolderActivity.class)
                .putExtra("name", "Trip").putExtra("path", bucket(a.getParentFile())).putExtra("type", "photos")).setup();
        PhotosByFolderActivity grid = controller.get();
        await(() -> grid.photosAdapter.getItemCount() == 1);
        // A full pause, stop and destroy, as when the user leaves the screen.
        controller.pause().stop().destroy();
        PhotosLoadTask task = grid.photoLoadTask;
        app.sendBroadcast(new Intent("updatePhoto").putExtra("UpdateType", "photo"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The same task object means the broadcast started no new load.
        assertSame(task, grid.photoLoadTask);
    }

    @Test
    public void belowAndroid11DeleteAsksAndThenMovesTheFileToTheBin() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 2);
        file("Pictures/Trip", "b.jpg", 1);
        PhotosByFolderActivity grid = folder(a.getParentFile());
        // The level is lowered only after the grid has opened, so only the delete takes the
        // pre-Android-11 path.
        GalleryFixture.sdk(28);
        await(() -> grid.photosAdapter.getItemCount() == 2);
        // Newest first, so row 1 is a.jpg, two days old.
        row(grid.recyclerView, 1).performLongClick();
        menu(grid, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a.jpg has left the folder, and the reload shows only b.jpg.
        await(() -> !a.exists() && grid.photosAdapter.getItemCount() == 1);
        assertTrue(new File(StorageUtils.recyclerBinDir, "a.jpg").exists());
    }

    @Test
    public void belowAndroid11AFileWhoseBinCopyFailsStaysOnTheGrid() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 2);
        File b = file("Pictures/Trip", "b.jpg", 1);
        // The bin already holds another folder's a.jpg, which the copy must not overwrite.
        File held = new File(StorageUtils.recyclerBinDir, "a.jpg");
        held.getParentFile().mkdirs();
        held.createNewFile();
        // The held copy is recorded as coming from Camera, so it belongs to another folder's file.
        app.getSharedPreferences("gallery", Context.MODE_PRIVATE).edit().putString(held.getPath(), new File(ROOT, "DCIM/Camera").getPath()).commit();
        PhotosByFolderActivity grid = folder(a.getParentFile());
        GalleryFixture.sdk(28);
        await(() -> grid.photosAdapter.getItemCount() == 2);
        // The reload that follows the move waits, so the grid shows what the move left.
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        row(grid.recyclerView, 0).performLongClick();
        grid.findViewById(R.id.selectall).performClick();
        menu(grid, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // b.jpg moved, while a.jpg stayed because its copy into the bin was refused.
        await(() -> !b.exists());
        assertTrue(a.exists());
        // photoList keeps only the item whose move failed.
        assertEquals(1, PhotosByFolderActivity.photoList.size());
        assertEquals(a.getPath(), PhotosByFolderActivity.photoList.get(0).getPath());
    }

    @Test
    public void copyKeepsTheOriginalAndMoveToANewAlbumRemovesIt() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 2);
        file("DCIM/Camera", "c.jpg", 1);
        PhotosByFolderActivity grid = folder(a.getParentFile());
        GalleryFixture.sdk(28);
        // Trip has one photo, and Camera is the only other album.
        await(() -> grid.photosAdapter.getItemCount() == 1);

        row(grid.recyclerView, 0).performLongClick();
        // The sheet is added under the tag "CopyDialog" once its album list is ready, so the test
        // waits for it.
        grid.findViewById(R.id.copy).performClick();
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("CopyDialog") != null);
        AlbumSheetDialog copy = (AlbumSheetDialog) grid.getSupportFragmentManager().findFragmentByTag("CopyDialog");
        ListView albums = copy.getView().findViewById(R.id.album_list);
        // The album the file is already in is left out, so one entry remains.
        assertEquals(1, albums.getAdapter().getCount());
        // Picking Camera copies the file there and leaves the original in place.
        albums.performItemClick(null, 0, 0);
        assertTrue(new File(ROOT, "DCIM/Camera/a.jpg").exists());
        assertTrue(a.exists());
        // Selection mode ends after the copy.
        assertEquals(View.GONE, grid.multiSelectionLayout.getVisibility());

        // Runs what the copy posted before a new selection starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(grid.recyclerView, 0).performLongClick();
        menu(grid, R.id.move);
        // Move reuses the same tag, so the test waits for a new instance rather than the old copy
        // sheet.
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("CopyDialog") != copy
                && grid.getSupportFragmentManager().findFragmentByTag("CopyDialog") != null);
        AlbumSheetDialog move = (AlbumSheetDialog) grid.getSupportFragmentManager().findFragmentByTag("CopyDialog");
        ((EditText) move.getView().findViewById(R.id.new_album_name)).setText("Moved");
        // A new album named "Moved" is created under the public Pictures folder, and the file is
        // moved into it.
        move.getView().findViewById(R.id.create_album).performClick();
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Moved/a.jpg").exists());
        assertFalse(a.exists());
        // The move leaves Trip empty after the reload.
        await(() -> grid.photosAdapter.getItemCount() == 0);
    }

    @Test
    public void moveIntoTheAlbumTheFileIsInKeepsTheFile() throws Exception {
        File a = file("Pictures/Trip", "a.jpg", 1);
        // Kept to check later that the file was neither emptied nor removed.
        long size = a.length();
        PhotosByFolderActivity grid = folder(a.getParentFile());
        GalleryFixture.sdk(28);
        await(() -> grid.photosAdapter.getItemCount() == 1);
        row(grid.recyclerView, 0).performLongClick();
        menu(grid, R.id.move);
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("CopyDialog") != null);
        AlbumSheetDialog move = (AlbumSheetDialog) grid.getSupportFragmentManager().findFragmentByTag("CopyDialog");
        // A new album goes under the public Pictures folder, which on a device is the one the file is in.
        ShadowEnvironment.setExternalStoragePublicDirectory(ROOT.toPath());
        ((EditText) move.getView().findViewById(R.id.new_album_name)).setText("Trip");
        move.getView().findViewById(R.id.create_album).performClick();
        // A missing file has length 0, so an equal length shows the file is still there, whole.
        assertEquals(size, a.length());
    }

    @Test
    public void anEmptyAlbumShowsNoItems() {
        File empty = new File(ROOT, "Pictures/Empty");
        // The folder exists but holds no media, so its bucket has no rows.
        empty.mkdirs();
        PhotosByFolderActivity grid = folder(empty);
        // The progress bar hides when the load finishes, even when it finds nothing.
        await(() -> grid.progressBar.getVisibility() == View.GONE);
        assertEquals(0, grid.photosAdapter.getItemCount());
        // photoList is set to an empty list; setUp had made it null.
        assertEquals(0, PhotosByFolderActivity.photoList.size());
    }
}
