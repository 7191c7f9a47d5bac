/*
 * Robolectric tests for the status maker screens: the hub buttons, listing and deleting saved
 * videos, the catalogue read from the database, offline retry, the template pager, the editor,
 * trimming and the preview. Network downloads are served by a JDK HttpServer on the loopback
 * interface. Each test starts at most one server, held in a field and stopped in tearDown.
 * Background work is awaited with await, which polls the condition and idles the main looper so
 * posted callbacks run. openPager puts a filler row in front of the given models, matching the
 * list shape the catalogue passes to the pager.
 */
package com.example.photogallery.videostatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.StatusActivity;
import com.example.photogallery.ui.player.VideoPlayerActivity;
import com.example.photogallery.videostatus.VideoviewModel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The status maker hub, saved videos, catalogue, template pager, editor, trim and preview. */
@RunWith(RobolectricTestRunner.class)
public class StatusMakerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * At most one server per test; serve and the cancel test both overwrite this field, and
     * tearDown stops whatever is left.
     */
    private HttpServer server;

    /** FileProvider caches its roots statically; each test has a new external storage folder. */
    static void resetFileProvider() throws Exception {
        // The field is private and static, so it is made accessible first and then read with
        // get(null), without an instance.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // stop(0) returns without waiting for open exchanges. The field is null in tests that
        // never started a server.
        if (server != null) server.stop(0);
    }

    /**
     * Creates any missing parent folders and replaces any existing content, then returns the same
     * file so callers can keep it in one line.
     */
    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Checks up to 500 times, 20 ms apart, so it gives up after about 10 s. It idles the main
     * looper between checks so results posted from background threads are delivered. The final
     * assert fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves path -> bytes on the loopback interface; other paths answer 404. */
    private String serve(String path, byte[] body) throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 uses the system default; the
        // chosen port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(path);
            // A length of -1 sends no body, which is what the 404 uses. For a match the exact body
            // length is sent; a zero-length body would instead be sent chunked, since HttpServer
            // reads 0 as "length unknown".
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        // The base URL has no trailing slash, so callers append paths that start with "/".
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Id and title are both the given title and the category is always "latest". The thumbnail
     * link is the video link plus ".jpg", e.g. ".../one.mp4.jpg".
     */
    private static VideoviewModel video(String title, String link, String zip) {
        VideoviewModel model = new VideoviewModel();
        model.setId(title);
        model.setTitle(title);
        model.setCategory("latest");
        model.setVideo_link(link);
        model.setVideo_zip(zip);
        model.setVideoThumb(link + ".jpg");
        return model;
    }

    @Test
    public void theHubOpensMyStatusAndVideoStatus() {
        StatusActivity hub = Robolectric.buildActivity(StatusActivity.class).setup().get();
        hub.findViewById(R.id.btnMyStatus).performClick();
        assertEquals(VideoSavedFilesActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btnVideoStatus).performClick();
        assertEquals(VideoStatusListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.removeAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment commit is asynchronous, so the looper is idled before the dialog fragment
        // can be found by its tag.
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment"));
        hub.findViewById(R.id.btnBack).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void mySavedVideosAreListedAndPlay() throws Exception {
        File saved = write(new File(VideoSavedFilesActivity.savedFolder(), "Status_1.mp4"), new byte[16]);
        // Only the .mp4 file is expected in paths, so the .jpg in the same folder must be filtered
        // out.
        write(new File(VideoSavedFilesActivity.savedFolder(), "cover.jpg"), new byte[16]);
        VideoSavedFilesActivity activity = Robolectric.buildActivity(VideoSavedFilesActivity.class).setup().get();
        assertEquals(Arrays.asList(saved.getAbsolutePath()), activity.paths);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player intent must carry the integer extra "flag" with the fixed value 4.
        assertEquals(4, play.getIntExtra("flag", 0));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheTappedVideoAndItsRowOnYesOnly() throws Exception {
        File older = write(new File(VideoSavedFilesActivity.savedFolder(), "Status_1.mp4"), new byte[16]);
        File newer = write(new File(VideoSavedFilesActivity.savedFolder(), "Status_2.mp4"), new byte[16]);
        // Setting the older file one minute back fixes the list order as newest first. Position 1
        // is therefore Status_1.mp4, the file both delete taps target.
        older.setLastModified(newer.lastModified() - 60000);
        VideoSavedFilesActivity activity = Robolectric.buildActivity(VideoSavedFilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(older.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        // After the positive button, the deleted path leaves the activity's paths list and the
        // adapter shrinks from 2 to 1.
        assertEquals(Arrays.asList(newer.getAbsolutePath()), activity.paths);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theCatalogueShowsTheStoredCategoryWithFillerRows() {
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Five videos, keyed v0 to v4, are written under "latest". The adapter then holds 7
        // models: fillers of type 1 at positions 0 and 5, plus the five videos.
        for (int i = 0; i < 5; i++) {
            FirebaseDatabase.getInstance().getReference().child("latest").child("v" + i).setValue(video("clip_" + i, "http://127.0.0.1:1/v.mp4", "http://127.0.0.1:1/v.zip"));
        }
        VideoStatusListActivity activity = Robolectric.buildActivity(VideoStatusListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, activity.statusAdapter.models.size());
        assertEquals(1, activity.statusAdapter.models.get(0).getType());
        assertEquals(1, activity.statusAdapter.models.get(5).getType());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        RecyclerView categories = activity.findViewById(R.id.recCategory);
        categories.measure(0, 0);
        categories.layout(0, 0, 2000, 200);
        // The category at position 1 is "birthday"; tapping it updates both the selected index and
        // the current category name.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedCategoryIndex);
        assertEquals("birthday", activity.currentCategory);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChangeInTheCategoryLeftLeavesTheShownOneAlone() {
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("latest").child("v0").setValue(video("clip_0", "http://127.0.0.1:1/v.mp4", "http://127.0.0.1:1/v.zip"));
        root.child("birthday").child("v0").setValue(video("cake", "http://127.0.0.1:1/c.mp4", "http://127.0.0.1:1/c.zip"));
        VideoStatusListActivity activity = Robolectric.buildActivity(VideoStatusListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = activity.findViewById(R.id.recCategory);
        categories.measure(0, 0);
        categories.layout(0, 0, 2000, 200);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cake", activity.statusAdapter.models.get(1).getTitle());

        // A write to "latest" while "birthday" is shown must not change the list. It stays at 2
        // entries, the filler and "cake".
        root.child("latest").child("v1").setValue(video("clip_1", "http://127.0.0.1:1/w.mp4", "http://127.0.0.1:1/w.zip"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.statusAdapter.models.size());
        assertEquals("cake", activity.statusAdapter.models.get(1).getTitle());
    }

    @Test
    public void offlineShowsTheFailedLayoutAndReloadRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back for the retry half of the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means the activity sees itself as offline. The failed layout then
        // shows, and reload only shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        VideoStatusListActivity activity = Robolectric.buildActivity(VideoStatusListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.failedLayout.getVisibility());
        activity.reloadButton.performClick();
        assertEquals("No internet conenction", ShadowToast.getTextOfLatestToast());

        // Once the network is restored, reload must fetch again and hide the failed layout.
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.reloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.failedLayout.getVisibility());
    }

    /**
     * Puts a type-1 filler first and passes models.length as the position, so the last given model
     * is selected. With two models the data is [filler, zero, one] at position 2. The pager keeps
     * 2 videos and moves the position to 1, since the filler is dropped.
     */
    private VideoListActivity openPager(VideoviewModel... models) {
        ArrayList<VideoviewModel> data = new ArrayList<>();
        VideoviewModel filler = new VideoviewModel();
        filler.setType(1);
        data.add(filler);
        data.addAll(Arrays.asList(models));
        Intent intent = new Intent(app, VideoListActivity.class).putExtra("mdata", data).putExtra("position", models.length);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View pageButton(VideoListActivity activity, int id) {
        // Searches under the ViewPager so the button comes from a page, and the first matching
        // view among its pages is used.
        return activity.findViewById(R.id.viewPager).findViewById(id);
    }

    @Test
    public void thePagerSkipsFillersAndDownloadsIntoPictures() throws Exception {
        // Only /one.mp4 answers 200 with three bytes; every other path gets 404.
        String base = serve("/one.mp4", new byte[]{1, 2, 3});
        VideoListActivity two = openPager(video("zero", base + "/zero.mp4", base + "/zero.zip"), video("one", base + "/one.mp4", base + "/one.zip"));
        assertEquals(2, two.videos.size());
        assertEquals(1, two.currentPosition);
        two.finish();

        VideoListActivity activity = openPager(video("one", base + "/one.mp4", base + "/one.zip"));
        pageButton(activity, R.id.download).performClick();
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Photo Gallery"),
                URLUtil.guessFileName(base + "/one.mp4", "", "video/*"));
        // A length of 3 means the whole body was written, not just that the file was created.
        await(() -> target.length() == 3);
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        // No requested path matches "/none", so the share download gets a 404 and must end in a
        // "Download failed" toast.
        String base = serve("/none", new byte[0]);
        VideoListActivity activity = openPager(video("gone", base + "/gone.mp4", base + "/gone.zip"));
        pageButton(activity, R.id.share).performClick();
        await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void useNowDownloadsTheTemplateAndOpensTheEditor() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("template.mp4"));
            out.write(new byte[]{9, 9});
            // A second entry besides template.mp4 checks that unpacking handles more than one
            // entry.
            out.putNextEntry(new ZipEntry("a.jpg"));
            out.write(new byte[]{7});
        }
        String base = serve("/love.zip", zip.toByteArray());
        VideoListActivity activity = openPager(video("love", base + "/love.mp4", base + "/love.zip"));
        pageButton(activity, R.id.useNow).performClick();
        // The loading dialog appears right away on click, before any bytes arrive.
        assertTrue(activity.loadingDialog.isShowing());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), "love");
        // Waits for both the unpacked template and the dialog's dismissal, so the editor intent
        // has been started before it is read.
        await(() -> new File(folder, "template.mp4").exists() && !activity.loadingDialog.isShowing());
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(folder.getAbsolutePath(), editor.getStringExtra("filepath"));
    }

    @Test
    public void useNowAfterACancelledDownloadDownloadsAgain() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("template.mp4"));
            out.write(new byte[]{9, 9});
        }
        // The server holds every answer until the first download has been cancelled.
        CountDownLatch cancelled = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // With no executor set, exchanges run on the server's dispatcher thread, so
                // blocking here holds back every response until the latch opens.
                cancelled.await();
            } catch (InterruptedException ignored) {
            }
            // The content length is the zip's exact size, known up front from the in-memory
            // stream.
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zip.writeTo(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        VideoListActivity activity = openPager(video("party", base + "/party.mp4", base + "/party.zip"));
        pageButton(activity, R.id.useNow).performClick();
        // Cancel is pressed while the first request is still blocked in the handler, so the cancel
        // always lands before any bytes arrive.
        activity.loadingDialog.findViewById(R.id.cancel).performClick();
        cancelled.countDown();
        // The second Use Now must start a fresh task, so the test first waits until the cancelled
        // one has left the task list.
        await(() -> activity.downloadHolder.taskList.tasks.isEmpty());

        pageButton(activity, R.id.useNow).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), "party");
        await(() -> new File(folder, "template.mp4").exists());
        assertEquals(folder.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getStringExtra("filepath"));
    }

    /**
     * Opens the editor on a template folder and presses start, which hides the intro layout and
     * shows the template's images.
     */
    private VideoEditorActivity editorOn(File folder) {
        VideoEditorActivity activity = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("filepath", folder.getAbsolutePath())).setup().get();
        activity.findViewById(R.id.start).performClick();
        return activity;
    }

    @Test
    public void createRendersTheTemplateAndOpensThePreview() throws Exception {
        File folder = new File(app.getFilesDir(), "tpl");
        write(new File(folder, "template.mp4"), new byte[]{5, 5, 5});
        write(new File(folder, "a.jpg"), new byte[]{1});
        write(new File(folder, "b.png"), new byte[]{2});
        VideoEditorActivity activity = editorOn(folder);
        assertEquals(View.GONE, activity.introLayout.getVisibility());
        // Two images are listed, the .jpg and the .png, so template.mp4 is not counted as an
        // image.
        assertEquals(2, activity.imageAdapter.getItemCount());

        activity.findViewById(R.id.create).performClick();
        assertTrue(activity.progressDialog.isShowing());
        await(() -> !activity.progressDialog.isShowing());
        assertEquals(100, activity.progressBar.getProgress());
        // The rendered output holds exactly the template's three bytes.
        assertEquals(3, new File(activity.outputPath).length());
        // Advances the clock 500 ms so the delayed launch of the preview runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(activity.outputPath, preview.getStringExtra("videourl"));
    }

    @Test
    public void aTappedImageIsReplacedByThePickedOneAndTheVideoTabPicksAVideo() throws Exception {
        File folder = new File(app.getFilesDir(), "tpl3");
        write(new File(folder, "template.mp4"), new byte[]{5});
        write(new File(folder, "a.jpg"), new byte[]{1});
        write(new File(folder, "b.jpg"), new byte[]{2});
        VideoEditorActivity activity = editorOn(folder);
        RecyclerView grid = activity.findViewById(R.id.imageGrid);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The image picker uses the fixed request code 9162, and pickPosition records the tapped
        // row, 1, for when the result returns.
        assertEquals(9162, pick.requestCode);
        assertEquals(1, activity.pickPosition);
        File mine = write(new File(app.getFilesDir(), "mine.jpg"), new byte[]{3});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        // The picked file's path replaces entry 1 of imagePaths, matching the position recorded
        // before the picker opened.
        assertEquals(mine.getAbsolutePath(), activity.imagePaths[1]);

        activity.secondTabLayout.performClick();
        // The video tab starts its own picker with the fixed request code 1001.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aVideoPickedFromDownloadsLeavesTheEditorOpen() throws Exception {
        // The device's downloads documents provider, known to the package manager; its ids here are "msf:" ones.
        ProviderInfo downloads = new ProviderInfo();
        downloads.packageName = app.getPackageName();
        downloads.name = "DownloadStorageProvider";
        downloads.authority = "com.android.providers.downloads.documents";
        // Registering the provider with a PROVIDER_INTERFACE filter makes the package manager
        // treat this authority as a documents provider.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        File folder = new File(app.getFilesDir(), "tpl4");
        write(new File(folder, "template.mp4"), new byte[]{5});
        VideoEditorActivity activity = editorOn(folder);
        activity.secondTabLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads.authority, "msf:33")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRenderThatFailsSaysSo() throws Exception {
        // An empty folder has no template, so rendering must fail with the "Failed.." toast and
        // close the progress dialog.
        File folder = new File(app.getFilesDir(), "empty-template");
        folder.mkdirs();
        VideoEditorActivity activity = editorOn(folder);
        activity.findViewById(R.id.create).performClick();
        await(() -> "Failed..".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backDuringARenderAsksBeforeLeaving() throws Exception {
        File folder = new File(app.getFilesDir(), "tpl2");
        write(new File(folder, "template.mp4"), new byte[]{5});
        VideoEditorActivity activity = editorOn(folder);
        activity.findViewById(R.id.create).performClick();
        // Back pressed during a render opens a confirm dialog instead of leaving, and its yes
        // button finishes the activity.
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trimWritesTheClipThenPreviewsIt() throws Exception {
        File source = write(new File(app.getFilesDir(), "source.mp4"), new byte[]{4, 4, 4, 4});
        VideoTrimActivity activity = Robolectric.buildActivity(VideoTrimActivity.class,
                new Intent().putExtra("path", source.getAbsolutePath()).putExtra("end", 4000L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.actionLayout.getVisibility());
        activity.findViewById(R.id.trim).performClick();
        await(() -> new File(activity.outputPath).length() == 4 && activity.squareProgressBar.getProgress() == 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SaveVideoFileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discardDeletesTheClipAndLeaves() throws Exception {
        File source = write(new File(app.getFilesDir(), "source.mp4"), new byte[]{4});
        // No "end" extra is passed here. Discard confirmed with yes deletes only the trimmed
        // output, keeps the source and finishes.
        VideoTrimActivity activity = Robolectric.buildActivity(VideoTrimActivity.class,
                new Intent().putExtra("path", source.getAbsolutePath())).setup().get();
        activity.findViewById(R.id.trim).performClick();
        await(() -> new File(activity.outputPath).exists());
        activity.findViewById(R.id.discard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(new File(activity.outputPath).exists());
        assertTrue(source.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePreviewSharesToWhatsappAndGoesBack() throws Exception {
        // Clears FileProvider's cached roots first, because this test shares a file from the new
        // external storage folder.
        resetFileProvider();
        File video = write(new File(Environment.getExternalStorageDirectory(), "Status_2.mp4"), new byte[8]);
        SaveVideoFileActivity activity = Robolectric.buildActivity(SaveVideoFileActivity.class,
                new Intent().putExtra("videourl", video.getAbsolutePath())).setup().get();
        activity.findViewById(R.id.whatsapp).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share is an ACTION_SEND intent bound to one fixed package, not a chooser.
        assertEquals("com.whatsapp", share.getPackage());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
