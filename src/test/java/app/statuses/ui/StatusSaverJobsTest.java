/*
 * Runs the WhatsApp status saver screens under Robolectric with files written to the test's
 * external storage. Status folders are read either as plain files, under an emulated SDK 29, or
 * through a document tree grant or the system folder picker, under SDK 35. The tests cover the app
 * chooser, status and history listings, and the full-screen viewer's download, repost, share,
 * delete and play actions. Each test starts by setting SDK 35, clearing FileProvider's cached
 * roots, registering DeviceStorage and pointing AppState.savedDir at the new storage.
 */
package app.statuses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.player.VideoPlayerActivity;
import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;
import com.example.photogallery.videostatus.ui.whatsapp.StatusVideoPlayer;
import com.example.photogallery.videostatus.ui.whatsapp.WhatsappActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.DispatchAdapter;
import app.state.AppState;
import com.example.photogallery.ui.gallery.GalleryFixture;
import documents.DeviceStorage;

/** The WhatsApp status saver. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The viewer drops the first 12 characters of a name, so IMAGE is shown and saved as
     * "-WA0001.jpg".
     */
    private static final String IMAGE = "IMG-20240101-WA0001.jpg", VIDEO = "VID-20240101-WA0002.mp4";
    /** WhatsApp's status folder from Android 11, and its tree in the external-storage documents. */
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * The tree URI of the STATUSES folder in the external-storage documents provider, which is
     * used both as the grant and as the picker's result.
     */
    private static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");

    /** FileProvider caches its roots statically; each test has a new external storage folder. */
    static void resetFileProvider() throws Exception {
        // The field is private, so reflection opens it and the static map is cleared.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts at SDK 35, and tearDown sets it back because some tests lower it to 29.
        GalleryFixture.sdk(35);
        resetFileProvider();
        DeviceStorage.register(app);
        // Saved copies land in Download/Photo Gallery/Status Saver under this test's storage.
        AppState.savedDir = new File(Environment.getExternalStorageDirectory(), "Download/Photo Gallery/Status Saver");
    }

    @After
    public void tearDown() {
        GalleryFixture.sdk(35);
    }

    /**
     * Writing the name as the content keeps the file non-empty, and the given modified time
     * decides the listing order.
     */
    private static File file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Returns the first fragment of the asked type, and a missing one fails the test.
     */
    private static <T extends Fragment> T fragment(WhatsappActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theChooserOpensThePickedAppsStatuses() {
        ChooseWhatsapp chooser = Robolectric.buildActivity(ChooseWhatsapp.class).setup().get();
        chooser.findViewById(R.id.btnBusiness).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WhatsappActivity.class.getName(), next.getComponent().getClassName());
        // The extra's value is checked exactly as the code spells it.
        assertEquals("Bussiness", next.getStringExtra("type"));
        chooser.findViewById(R.id.removeAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remove-ads button opens the subscription dialog under its usual tag.
        assertNotNull(chooser.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment"));
        chooser.findViewById(R.id.back).performClick();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void withoutATypeTheWhatsappFolderPickedInTheFolderPickerIsListed() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), STATUSES);
        file(dir, IMAGE, 1000);
        file(dir, VIDEO, 2000);
        // notes.txt is not an image or video, so it is left out, which is why two items are
        // expected.
        file(dir, "notes.txt", 3000);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StatusFragment statuses = fragment(activity, StatusFragment.class);
        // With no type extra, the status tab uses "whatsapp".
        assertEquals("whatsapp", statuses.type);
        // Without a grant the system's folder picker opens on the folder, and the user picks it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With no persisted grant, the folder picker is launched for a result. Its initial URI is
        // the document form of the tree URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra("android.provider.extra.INITIAL_URI");
        assertEquals(TREE.toString().replace("/tree/", "/document/"), initial.toString());
        // Returning the tree as the picked result makes the fragment list the folder through URIs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        assertEquals(2, statuses.uris.size());
        assertEquals(2, statuses.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, statuses.emptyText.getVisibility());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyText() {
        // At SDK 29 the folder is read as plain files. The GB folder is created if it is missing,
        // and since it is empty the empty text shows.
        GalleryFixture.sdk(29);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class,
                new Intent().putExtra("type", "GB")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StatusFragment statuses = fragment(activity, StatusFragment.class);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GBWhatsApp/Media/.Statuses").isDirectory());
        assertEquals(0, statuses.files.size());
        assertEquals(View.VISIBLE, statuses.emptyText.getVisibility());
    }

    @Test
    public void theStatusTabKeepsItsAppWhenTheScreenIsRecreated() {
        GalleryFixture.sdk(29);
        ActivityController<WhatsappActivity> screen = Robolectric.buildActivity(WhatsappActivity.class,
                new Intent().putExtra("type", "GB")).setup();
        // Recreating the activity must keep the tab's type rather than falling back to whatsapp.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GB", fragment(screen.get(), StatusFragment.class).type);
    }

    @Test
    public void historyListsTheSavedFolderNewestFirstAndRefreshes() throws Exception {
        file(AppState.savedDir, IMAGE, 1000);
        file(AppState.savedDir, VIDEO, 5000);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment history = fragment(activity, HistoryFragment.class);
        // Newest first: the video, modified at 5000, comes before the image at 1000.
        assertEquals(VIDEO, history.fileList.get(0).getName());
        assertEquals(IMAGE, history.fileList.get(1).getName());
        assertEquals(2, history.recyclerView.getChildCount());

        // A newer file, modified at 9000, is added after the first load, so after refresh it comes
        // first.
        file(AppState.savedDir, "IMG-20240102-WA0003.png", 9000);
        new DispatchAdapter(history).onRefresh();
        // The refresh finishes within 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, history.fileList.size());
        assertEquals("IMG-20240102-WA0003.png", history.fileList.get(0).getName());
    }

    /**
     * Opens the viewer on plain files with an empty URI list, isStatus 0 and position 0.
     */
    private FullViewDataActivity open(File... files) {
        Intent intent = new Intent(app, FullViewDataActivity.class)
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(files)))
                .putExtra("ImageDataUri", new ArrayList<Uri>()).putExtra("isStatus", 0).putExtra("Position", 0);
        FullViewDataActivity activity = Robolectric.buildActivity(FullViewDataActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void downloadCopiesToTheSavedFolderAndDeletingTheLastStatusCloses() throws Exception {
        File status = file(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), IMAGE, 1000);
        FullViewDataActivity activity = open(status);
        // The shown name drops the first 12 characters.
        assertEquals(IMAGE.substring(12), activity.fileName);
        activity.actionIcon.performClick();
        // The download copies the status into savedDir under the shortened name.
        assertTrue(new File(AppState.savedDir, IMAGE.substring(12)).exists());

        activity.findViewById(R.id.repost).performClick();
        // Repost sends the status to the com.whatsapp package.
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());

        // Deleting the only status removes the file and closes the viewer.
        activity.viewPager.findViewById(R.id.im_delete).performClick();
        assertFalse(status.exists());
        assertTrue(activity.isFinishing());
    }

    /**
     * Screen bounds of a view, used to check that controls do not overlap.
     */
    private static Rect bounds(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void aPickedStatusIsSharedAndDeletedThroughItsUri() throws Exception {
        File status = file(new File(Environment.getExternalStorageDirectory(), STATUSES), IMAGE, 1000);
        // A persisted grant on the tree lets the status tab list the folder at once, with no
        // picker.
        app.getContentResolver().takePersistableUriPermission(TREE, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        WhatsappActivity whatsapp = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StatusFragment statuses = fragment(whatsapp, StatusFragment.class);
        assertEquals(View.GONE, statuses.emptyText.getVisibility());
        statuses.recyclerView.getChildAt(0).performClick();
        FullViewDataActivity activity = Robolectric.buildActivity(FullViewDataActivity.class, shadowOf(whatsapp).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every pair of distinct controls must have screen bounds that do not intersect.
        int[] controls = {R.id.back, R.id.actionIcon, R.id.share, R.id.repost, R.id.im_share, R.id.im_delete};
        for (int a : controls) {
            for (int b : controls) {
                assertTrue(a == b || !Rect.intersects(bounds(activity, a), bounds(activity, b)));
            }
        }

        activity.findViewById(R.id.im_share).performClick();
        // Share opens a chooser, and the wrapped intent's stream is the status's URI, not a file
        // path.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(statuses.uris.get(0), share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.im_delete).performClick();
        assertFalse(status.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortNamesAreKeptWhole() throws Exception {
        // A name shorter than the cut of 12 characters is kept whole.
        FullViewDataActivity activity = open(file(app.getFilesDir(), "a.jpg", 1000));
        assertEquals("a.jpg", activity.fileName);
    }

    @Test
    public void aVideoStatusPlays() throws Exception {
        File video = file(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), VIDEO, 1000);
        FullViewDataActivity activity = open(video);
        activity.viewPager.findViewById(R.id.im_vpPlay).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play button passes the file path as a one-item videoList.
        assertEquals(Arrays.asList(video.getPath()), play.getStringArrayListExtra("videoList"));

        StatusVideoPlayer player = Robolectric.buildActivity(StatusVideoPlayer.class,
                new Intent().putExtra("uri", Uri.fromFile(video).toString())).setup().get();
        // The player loads exactly the one item given by its uri extra, and it is finished
        // afterwards to close it.
        assertEquals(1, player.player.getMediaItemCount());
        player.finish();
    }
}
