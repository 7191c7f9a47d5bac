/*
 * Tests the full-screen viewer and the slideshow screen over two real JPEGs in Pictures/Trip:
 * a.jpg two days old and b.jpg one day old. photos queries a folder through MediaQueryHelper and
 * stores the list on PhotoApp, where the viewer reads it at start, with the "position" extra
 * picking the page; viewer does both. Delete and hide take a path set by the SDK level: at 28 the
 * app moves files itself after a confirm dialog, while at 35 it sends the system a request, which
 * allow answers by deleting the named items and returning RESULT_OK. tearDown restores SDK 35
 * after tests that lower it.
 */
package com.example.photogallery.ui.gallery;

import static com.example.photogallery.ui.gallery.GalleryFixture.await;
import static com.example.photogallery.ui.gallery.GalleryFixture.bucket;
import static com.example.photogallery.ui.gallery.GalleryFixture.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.player.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import app.databinding.BasePhotoBinding;
import app.gallery2.PhotoDetailsDialog;
import app.gallery2.SlideShowMenuListener;
import app.photos.util.MediaQueryHelper;
import app.photos.util.StoragePaths;
import app.photos.util.StorageUtils;
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/** The full-screen viewer and the slideshow screen, over real files served by the media-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * a.jpg; in newest-first lists it is at index 1.
     */
    private File older;
    /**
     * b.jpg; in newest-first lists it is at index 0.
     */
    private File newer;

    @Before
    public void setUp() throws Exception {
        GalleryFixture.setUp();
        older = file("Pictures/Trip", "a.jpg", 2);
        newer = file("Pictures/Trip", "b.jpg", 1);
    }

    @After
    public void tearDown() {
        GalleryFixture.sdk(35);
    }

    /** The folder's items, newest first, as the grid hands them to PhotoApp. */
    private List<PhotosDetails> photos(File dir, boolean videos) {
        // The queries go by bucket id; storing the list on PhotoApp is what lets the screens
        // opened afterwards see it.
        List<PhotosDetails> list = videos ? MediaQueryHelper.loadVideosFromBucket(bucket(dir), app) : MediaQueryHelper.loadImagesFromBucket(bucket(dir), app);
        ((PhotoApp) app).photosDetails = list;
        return list;
    }

    private FullScreenImageActivity viewer(int position) {
        photos(newer.getParentFile(), false);
        // Page 0 is b.jpg and page 1 is a.jpg.
        return Robolectric.buildActivity(FullScreenImageActivity.class, new Intent(app, FullScreenImageActivity.class).putExtra("position", position)).setup().get();
    }

    private static BasePhotoBinding page(FullScreenImageActivity viewer) {
        // The pager's first attached child is a page view whose tag under R.id.dataBinding holds
        // its binding, which gives access to that page's image and icon views.
        return (BasePhotoBinding) viewer.binding.viewPager.getChildAt(0).getTag(R.id.dataBinding);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // 500 ms of looper time lets any tap handling that is posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensOnTheListPagesAndATapTogglesTheBars() {
        // Page 1 is a.jpg; moving to page 0 turns the title to b.jpg.
        FullScreenImageActivity viewer = viewer(1);
        assertEquals("a.jpg", viewer.binding.titleView.getText().toString());
        viewer.binding.viewPager.setCurrentItem(0);
        assertEquals("b.jpg", viewer.binding.titleView.getText().toString());
        // The first tap hides the bars and the second brings them back.
        tap(page(viewer).imgPhoto);
        assertEquals(View.GONE, viewer.binding.topLayout.getVisibility());
        tap(page(viewer).imgPhoto);
        assertEquals(View.VISIBLE, viewer.binding.bottomLayout.getVisibility());
    }

    @Test
    public void theVideoIconOpensThePlayer() throws Exception {
        File video = file("Movies/Clips", "v.mp4", 1);
        photos(video.getParentFile(), true);
        // With no "position" extra, the viewer opens on the first item.
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, new Intent(app, FullScreenImageActivity.class)).setup().get();
        // Videos cannot be edited, so the edit button is hidden.
        assertEquals(View.GONE, viewer.binding.editButton.getVisibility());
        page(viewer).imgVideoIcon.performClick();
        Intent play = next();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the video's file path in its "videoList".
        assertEquals(video.getPath(), play.getStringArrayListExtra("videoList").get(0));
    }

    @Test
    public void aViewIntentWithAContentUriShowsThatOneItem() {
        // b.jpg's content URI, sent alone, with no list or position given.
        Intent view = new Intent(Intent.ACTION_VIEW, photos(newer.getParentFile(), false).get(0).getUri());
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, view.setClass(app, FullScreenImageActivity.class)).setup().get();
        assertFalse(viewer.isFinishing());
        assertEquals(1, viewer.photos.size());
        // The type comes from the media provider's row for that URI.
        assertEquals("image/jpeg", viewer.photos.get(0).getMieType());
        assertEquals("b.jpg", viewer.binding.titleView.getText().toString());
    }

    @Test
    public void aViewIntentThatNamesNoFileClosesTheViewerWithAdsOff() {
        // adsEnabled is static, so the finally block turns it back on for later tests.
        PhotoApp.adsEnabled = false;
        try {
            // A media URI with an id no row has.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media/987654"));
            FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, view.setClass(app, FullScreenImageActivity.class)).setup().get();
            assertTrue(viewer.isFinishing());
        } finally {
            PhotoApp.adsEnabled = true;
        }
    }

    @Test
    public void shareSendsTheCurrentFile() {
        FullScreenImageActivity viewer = viewer(0);
        viewer.binding.shareButton.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action is wrapped in a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void belowAndroid11DeleteMovesThePageToTheBinAndTheLastPageCloses() {
        // Set before the viewer opens, so its delete takes the pre-Android-11 path.
        GalleryFixture.sdk(28);
        FullScreenImageActivity viewer = viewer(1);
        viewer.binding.deleteButton.performClick();
        confirm();
        // The deleted page leaves the list, and one page remains.
        await(() -> viewer.photos.size() == 1);
        assertFalse(older.exists());
        assertTrue(new File(StorageUtils.recyclerBinDir, "a.jpg").exists());
        // The result intent's "list" names the deleted path, for the screen that opened the
        // viewer.
        assertTrue(shadowOf(viewer).getResultIntent().getStringExtra("list").contains("a.jpg"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Both update broadcasts go out, so open grids and the albums list reload.
        assertTrue(sent.stream().anyMatch(i -> "updatePhoto".equals(i.getAction())));
        assertTrue(sent.stream().anyMatch(i -> "UpdateAlbums".equals(i.getAction())));

        viewer.binding.deleteButton.performClick();
        confirm();
        // Deleting the last page closes the viewer.
        await(viewer::isFinishing);
        assertFalse(newer.exists());
    }

    /** The user allows the system's delete request: the system deletes the items it names and answers OK. */
    private void allow(FullScreenImageActivity viewer) {
        // The system request is read from the start queue; its "clip_data" holds one URI per item
        // to delete.
        ClipData items = next().getParcelableExtra("clip_data");
        for (int i = 0; i < items.getItemCount(); i++) {
            app.getContentResolver().delete(items.getItemAt(i).getUri(), null, null);
        }
        // Answers with the same request code the viewer used, so the viewer takes it as the reply
        // to its own request.
        viewer.onActivityResult(shadowOf(viewer).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
    }

    @Test
    public void fromAndroid11HidingThenDeletingEachAskTheSystemToRemoveTheirOwnPage() {
        FullScreenImageActivity viewer = viewer(0);
        // Hides the current page, b.jpg, into the "Secret" folder: at SDK 35 the file is copied
        // into the vault, and the original's removal is left to the system request.
        viewer.onFolderSelected("Secret");
        // The request goes out only after the copy finishes in the background.
        await(() -> shadowOf(viewer).getLastIntentSenderRequest() != null);
        allow(viewer);
        assertFalse(newer.exists());
        assertTrue(new File(StoragePaths.photoDir + "/Secret", "b.jpg").exists());
        assertEquals(1, viewer.photos.size());

        viewer.binding.deleteButton.performClick();
        confirm();
        // The bin copy is made before the system is asked to delete the original.
        assertTrue(new File(StorageUtils.recyclerBinDir, "a.jpg").exists());
        allow(viewer);
        assertFalse(older.exists());
        // Once the last page is gone, the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void editOpensTheEditorOnTheCurrentImage() {
        FullScreenImageActivity viewer = viewer(0);
        viewer.binding.editButton.performClick();
        Intent edit = next();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer.getPath(), edit.getStringExtra("source_path"));
        File output = new File(edit.getStringExtra("output_path"));
        // The edited image goes under the public Downloads folder, in "Photo Gallery".
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo Gallery"), output.getParentFile());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        editor.save();
        // The editor is run with the same intent, and its result is handed back to the viewer as
        // the answer to that start.
        shadowOf(viewer).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(output.isFile());
        assertEquals("Image saved to the path " + output.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowAndroid11HidingMovesTheFileIntoTheVaultAndDropsThePage() {
        GalleryFixture.sdk(28);
        FullScreenImageActivity viewer = viewer(0);
        // At SDK 28 the viewer moves b.jpg itself and drops its page, leaving a.jpg.
        viewer.onFolderSelected("Secret");
        await(() -> viewer.photos.size() == 1);
        assertEquals("a.jpg", viewer.photos.get(0).getName());
        assertFalse(newer.exists());
        assertTrue(new File(StoragePaths.photoDir + "/Secret", "b.jpg").exists());
    }

    @Test
    public void detailsShowTheFile() {
        FullScreenImageActivity viewer = viewer(0);
        // The dialog is built on the file path and shown on the viewer.
        new PhotoDetailsDialog(newer.getPath(), viewer).showDetails();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("b.jpg", ((TextView) details.findViewById(R.id.name)).getText().toString());
    }

    /** Robolectric's own WallpaperManager shadow needs an SDK 36 class, so this one records setBitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static and keyed by the target screen flag, so tests clear it before use.
         */
        static final Map<Integer, Bitmap> WALLPAPERS = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            // Records the bitmap instead of setting a wallpaper; crop and backup are ignored.
            WALLPAPERS.put(which, bitmap);
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void wallpaperIsSetOnTheChosenScreens() {
        // Emptied first, as its entries outlive earlier tests.
        WallpaperShadow.WALLPAPERS.clear();
        FullScreenImageActivity viewer = viewer(0);
        // The authority must match a FileProvider the app declares, or getUriForFile fails.
        FullScreenImageActivity.showWallpaperDialog(viewer, FileProvider.getUriForFile(viewer, "com.samplestudio.photogallery.lyricalvideomaker.provider", newer));
        // Choosing the lock screen sets only the FLAG_LOCK wallpaper.
        ShadowDialog.getLatestDialog().findViewById(R.id.lock_Screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(WallpaperShadow.WALLPAPERS.get(WallpaperManager.FLAG_LOCK));
        assertNull(WallpaperShadow.WALLPAPERS.get(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void theSlideshowAdvancesTakesItsIntervalAndStops() {
        FullScreenImageActivity viewer = viewer(0);
        // Starting the slideshow shows its controls and hides the top bar.
        viewer.binding.slideshowButton.performClick();
        assertEquals(View.VISIBLE, viewer.binding.slideLayout.getVisibility());
        assertEquals(View.GONE, viewer.binding.topLayout.getVisibility());
        viewer.binding.slideLayoutTimer.performClick();
        AlertDialog intervals = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice in the interval list is 1000 ms.
        intervals.getListView().performItemClick(null, 0, 0);
        assertEquals(1000, viewer.slideDuration);
        // 1100 ms covers one 1000 ms interval, so the pager moves once, from page 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        // Stopping brings the bars back and hides the slideshow controls.
        viewer.binding.stopSlideshowButton.performClick();
        assertEquals(View.VISIBLE, viewer.binding.topLayout.getVisibility());
        assertEquals(View.GONE, viewer.binding.slideLayout.getVisibility());
    }

    @Test
    public void leavingTheSlideShowScreenStopsItsSlideshow() {
        photos(newer.getParentFile(), false);
        ActivityController<SlideShowActivity> controller = Robolectric.buildActivity(SlideShowActivity.class,
                new Intent(app, SlideShowActivity.class).putExtra("isSlideShow", true)).setup();
        // The screen is torn down before its first advance is due.
        controller.pause().stop().destroy();
        // 3100 ms is past the interval the next test sees advance once; the page staying at 0
        // shows the pending advance was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(0, controller.get().getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void slideShowEditHandsTheEditorAContentUriOfThePhoto() throws Exception {
        photos(newer.getParentFile(), false);
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, new Intent(app, SlideShowActivity.class)).setup().get();
        show.getBinding().editButton.performClick();
        // Edit starts a chooser for a result; the editing intent is the chooser's EXTRA_INTENT.
        Intent edit = shadowOf(show).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content", edit.getData().getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(edit.getData())) {
            // Reading the URI through the resolver yields as many bytes as b.jpg holds, so it
            // serves that photo.
            assertEquals(newer.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void slideShowScreenRunsDeletesAndOffersItsMenu() {
        photos(newer.getParentFile(), false);
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class,
                new Intent(app, SlideShowActivity.class).putExtra("isSlideShow", true)).setup().get();
        // "isSlideShow" starts the slideshow as the screen opens.
        assertEquals(View.VISIBLE, show.getBinding().slideLayout.getVisibility());
        // 3100 ms covers one interval here, so the page moves to 1, which is a.jpg.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, show.getBinding().viewPager.getCurrentItem());

        PopupMenu popup = new PopupMenu(show, show.getBinding().moreButton);
        popup.getMenuInflater().inflate(R.menu.fullscreen_image_more_menu, popup.getMenu());
        MenuItem useAs = popup.getMenu().findItem(R.id.wallpaper);
        // The listener is built for b.jpg's path, and its wallpaper item offers ACTION_ATTACH_DATA
        // through a chooser.
        new SlideShowMenuListener(show, newer.getPath()).onMenuItemClick(useAs);
        Intent chooser = next();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The current page is a.jpg, so it is the one moved to the bin; this screen's delete needs
        // only the confirm dialog, even at SDK 35.
        show.getBinding().deleteButton.performClick();
        confirm();
        await(() -> show.getPhotos().size() == 1);
        assertFalse(older.exists());
        assertTrue(new File(StorageUtils.recyclerBinDir, "a.jpg").exists());
    }
}
