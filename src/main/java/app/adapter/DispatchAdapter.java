package app.adapter;

import crashes.BackgroundExecutors;
import crashes.FoldersLayoutBinding;
import crashes.ItemAlbumsBinding;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.SkuDetails;
import com.arthenica.mobileffmpeg.Config;
import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.ui.gallery.FullScreenImageActivity;
import com.example.photogallery.videostatus.VideoviewModel;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;
import com.example.photogallery.videostatus.ui.VideoListActivity;
import com.example.photogallery.videostatus.ui.VideoTrimActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.messaging.FirebaseMessaging;

import player.ActivityVaultBinding;
import player.BackgroundTask;

import app.gallery.HomeVideoAdapter;
import app.listeners.MediaScanListener;
import gallery.GalleryScanListener;
import app.media.listeners.AdapterFactory;
import app.media.listeners.TrimScanTask;
import app.statuses.ui.HistoryFragment;
import app.statuses.ui.StatusFragment;
import download.DownloadRequest;
import file.names.TaskHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import prefs.PreferenceStore;
import prefs.PrefsWriter;
import components.CacheHolder;
import components.ConfigHolder;
import app.state.AppState;
import videoutils.VideoDownloader;
import topics.InstanceIdClient;
import topics.TopicManager;
import topics.TopicMessage;
import topics.TopicStore;
import loading.Loader;
import loading.Repository;
import cache.CacheValues;
import reporting.Settings;
import reporting.SettingsProvider;
import conversion.CompletionListener;
import conversion.ProgressInfo;
import config.ConfigValues;
import matching.Matchable;
import matching.PatternMatcher;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * One instance wraps exactly one target, and each constructor fixes its kind. Every interface
 * method casts target to the type that its kind expects, so calling a method that belongs to a
 * different kind fails with a ClassCastException.
 */
public final class DispatchAdapter implements com.android.billingclient.api.SkuDetailsResponseListener, androidx.activity.result.ActivityResultCallback,
        HomeVideoAdapter.VideoActionCallback, CompletionListener, SwipeRefreshLayout.OnRefreshListener,
        Loader.Callback, PatternMatcher.Callback, Deferred.DeferredHandler, Continuation, SuccessContinuation {

    // Selects which of the wrapped callbacks this instance dispatches to.
    public final int kind;
    /**
     * This is the wrapped object. Its runtime type must match kind, because the methods below cast
     * it without checking.
     */
    public final Object target;

    public DispatchAdapter(ItemAlbumsBinding item) {
        this.kind = 22;
        this.target = item;
    }

    public DispatchAdapter(DashboardActivity item) {
        this.kind = 1;
        this.target = item;
    }

    public DispatchAdapter(FullScreenImageActivity item) {
        this.kind = 2;
        this.target = item;
    }

    public DispatchAdapter(VideoListActivity item) {
        this.kind = 3;
        this.target = item;
    }

    public DispatchAdapter(VideoTrimActivity item) {
        this.kind = 4;
        this.target = item;
    }

    public DispatchAdapter(FirebaseMessaging item) {
        this.kind = 26;
        this.target = item;
    }

    public DispatchAdapter(ConfigFetchHandler.FetchResponse item) {
        this.kind = 29;
        this.target = item;
    }

    public DispatchAdapter(BackgroundTask item) {
        this.kind = 15;
        this.target = item;
    }

    public DispatchAdapter(ActivityVaultBinding item) {
        this.kind = 18;
        this.target = item;
    }

    /**
     * A String target is the topic name that then uses under kind 27.
     */
    public DispatchAdapter(String item) {
        this.kind = 27;
        this.target = item;
    }

    /**
     * A CountDownLatch target is counted down once each time then runs under kind 23.
     */
    public DispatchAdapter(CountDownLatch item) {
        this.kind = 23;
        this.target = item;
    }

    public DispatchAdapter(SubscriptionSetupListener item) {
        this.kind = 0;
        this.target = item;
    }

    public DispatchAdapter(ConfigHolder item) {
        this.kind = 24;
        this.target = item;
    }

    public DispatchAdapter(CacheHolder item) {
        this.kind = 25;
        this.target = item;
    }

    public DispatchAdapter(HistoryFragment item) {
        this.kind = 5;
        this.target = item;
    }

    public DispatchAdapter(StatusFragment item) {
        this.kind = 6;
        this.target = item;
    }

    public DispatchAdapter(InstanceIdClient item) {
        this.kind = 28;
        this.target = item;
    }

    public DispatchAdapter(Repository item) {
        this.kind = 17;
        this.target = item;
    }

    public DispatchAdapter(SettingsProvider item) {
        this.kind = 21;
        this.target = item;
    }

    /**
     * Stores three subscription prices in preferences, and only when the result code is 0 and the
     * list holds at least three products. Entries 0, 1 and 2 are read, taken to be in the order
     * requested.
     */
    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        SubscriptionSetupListener subscriptionSetupListener = (SubscriptionSetupListener) this.target;
        // Entry 0 becomes the monthly price, entry 1 the weekly price, and entry 2 the yearly
        // price.
        if (billingResult.getResponseCode() == 0 && list != null && list.size() > 2) {
            BillingManager billingManager = subscriptionSetupListener.owner;
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();
            StringBuilder sb4 = new StringBuilder();
            String trim = ((SkuDetails) list.get(0)).getPrice().trim();
            // This first pass splits the price text. Commas are dropped, digits and '.' go into
            // the number, and every other character goes into the symbol. For example, "$1,299.99"
            // gives the symbol "$" and the number 1299.99.
            for (int i2 = 0; i2 < trim.length(); i2++) {
                if (!Character.isDigit(trim.charAt(i2))) {
                    String valueOf = String.valueOf(trim.charAt(i2));
                    if (valueOf.equals(",")) {
                        continue;
                    }
                    if (!valueOf.equals(".")) {
                        sb.append(trim.charAt(i2));
                        continue;
                    }
                }
                sb2.append(trim.charAt(i2));
            }
            // Double.parseDouble throws NumberFormatException when no digit or '.' was kept, for
            // example on an empty price string.
            double parseDouble = Double.parseDouble(sb2.toString());
            String trim2 = ((SkuDetails) list.get(1)).getPrice().trim();
            // The second and third passes keep only digits and '.'. The currency symbol comes from
            // entry 0 alone and is reused for all three prices.
            for (int i3 = 0; i3 < trim2.length(); i3++) {
                if (!Character.isDigit(trim2.charAt(i3))) {
                    String valueOf2 = String.valueOf(trim2.charAt(i3));
                    if (valueOf2.equals(",") || !valueOf2.equals(".")) {
                        continue;
                    }
                }
                sb3.append(trim2.charAt(i3));
            }
            double parseDouble2 = Double.parseDouble(sb3.toString());
            String trim3 = ((SkuDetails) list.get(2)).getPrice().trim();
            for (int i4 = 0; i4 < trim3.length(); i4++) {
                if (!Character.isDigit(trim3.charAt(i4))) {
                    String valueOf3 = String.valueOf(trim3.charAt(i4));
                    if (valueOf3.equals(",") || !valueOf3.equals(".")) {
                        continue;
                    }
                }
                sb4.append(trim3.charAt(i4));
            }
            double parseDouble3 = Double.parseDouble(sb4.toString());
            PreferenceStore preferenceStore = billingManager.prefs;
            // The number is appended as a double, so "$5" is stored as "($5.0)" and "$4.99" as
            // "($4.99)".
            StringBuilder weeklyPrice = new StringBuilder("(");
            weeklyPrice.append(sb.toString());
            weeklyPrice.append(parseDouble2);
            weeklyPrice.append(")");
            PrefsWriter.putString(preferenceStore.preferences, "WEEKLY_PRICE", weeklyPrice.toString());
            PreferenceStore preferenceStore2 = billingManager.prefs;
            StringBuilder monthlyPrice = new StringBuilder("(");
            monthlyPrice.append(sb.toString());
            monthlyPrice.append(parseDouble);
            monthlyPrice.append(")");
            PrefsWriter.putString(preferenceStore2.preferences, "MONTHLY_PRICE", monthlyPrice.toString());
            PreferenceStore preferenceStore3 = billingManager.prefs;
            StringBuilder yearlyPrice = new StringBuilder("(");
            yearlyPrice.append(sb.toString());
            yearlyPrice.append(parseDouble3);
            yearlyPrice.append(")");
            PrefsWriter.putString(preferenceStore3.preferences, "YEARLY_PRICE", yearlyPrice.toString());
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 1 handles the dashboard. Every other kind is treated as the full-screen image
        // screen.
        switch (this.kind) {
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i = DashboardActivity.defaultResult;
                // -1 is Activity.RESULT_OK. Any other result code leaves everything untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    String stringExtra = intent.getStringExtra("output_path");
                    // An edited image is scanned at its output path and triggers a toast and an ad
                    // refresh. An unedited one falls back to its source path.
                    if (intent.getBooleanExtra("is_image_edited", false)) {
                        Toast.makeText(dashboardActivity, "Image saved to the path " + stringExtra, 1).show();
                        dashboardActivity.adManager.refresh();
                    } else {
                        stringExtra = intent.getStringExtra("source_path");
                    }
                    // The scan makes the file visible to the media store, and the listener
                    // receives the completion.
                    MediaScannerConnection.scanFile(dashboardActivity.getApplicationContext(), new String[]{stringExtra}, null, new MediaScanListener(dashboardActivity));
                    return;
                }
                return;
            default:
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.target;
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) obj;
                int i2 = FullScreenImageActivity.DEFAULT_CODE;
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    String stringExtra2 = intent2.getStringExtra("output_path");
                    if (intent2.getBooleanExtra("is_image_edited", false)) {
                        Toast.makeText(fullScreenImageActivity, "Image saved to the path " + stringExtra2, 1).show();
                        fullScreenImageActivity.mHelper.refresh();
                    } else {
                        stringExtra2 = intent2.getStringExtra("source_path");
                    }
                    MediaScannerConnection.scanFile(fullScreenImageActivity.getApplicationContext(), new String[]{stringExtra2}, null, new GalleryScanListener(fullScreenImageActivity));
                    return;
                }
                return;
        }
    }

    /**
     * Handles the three buttons on a video row. Any other view id throws IllegalStateException.
     */
    public final void onItemAction(int i, VideoviewModel videoviewModel, View view) {
        VideoListActivity videoListActivity = (VideoListActivity) this.target;
        int i2 = VideoListActivity.SPAN_COUNT;
        int id = view.getId();
        if (id == R.id.download) {
            // The download is skipped when a file with the name guessed from the link already
            // exists in Pictures/Photo Gallery.
            if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo Gallery/" + URLUtil.guessFileName(videoviewModel.getVideo_link(), "", "video/*")).exists()) {
                Toast.makeText(videoListActivity.context, "Already Downloaded", 0).show();
                return;
            }
            new VideoDownloader(videoListActivity.context, videoviewModel.getVideo_link(), 0, 0, i);
        } else if (id == R.id.share) {
            new VideoDownloader(videoListActivity.context, videoviewModel.getVideo_link(), 1, 1, i);
            return;
        } else if (id != R.id.useNow) {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        } else {
            // "Use now" requires an active connection before anything is created or downloaded.
            Context context = videoListActivity.context;
            VideoviewModel selectedVideo = AppState.currentVideo;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                AppState.showMessage(videoListActivity.context, "Please Connect to Internet.");
                return;
            }
            // Each video gets a folder named after its title under Downloads/Photo Gallery. If
            // that folder already holds the unzipped template (entries and no zip left over), the
            // editor opens on it directly and nothing is downloaded; a folder left empty or with
            // its zip by a failed or interrupted download is downloaded into again.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), videoListActivity.videos.get(i).getTitle());
            String video_zip = videoListActivity.videos.get(i).getVideo_zip();
            if (file.isDirectory() && file.list().length > 0 && !new File(file, videoListActivity.videos.get(i).getTitle() + ".zip").exists()) {
                Intent intent = new Intent(videoListActivity.context, VideoEditorActivity.class);
                intent.putExtra("filepath", file.getAbsolutePath());
                videoListActivity.startActivity(intent);
            } else {
                file.mkdirs();
                // The archive is saved inside the folder as "<title>.zip".
                String str = file.getAbsolutePath() + "/" + videoListActivity.videos.get(i).getTitle() + ".zip";
                try {
                    if (!videoListActivity.loadingDialog.isShowing()) {
                        videoListActivity.loadingDialog.show();
                    }
                    TemplateView templateView = (TemplateView) videoListActivity.loadingDialog.findViewById(R.id.template);
                    NativeAdLayout nativeAdLayout = (NativeAdLayout) videoListActivity.loadingDialog.findViewById(R.id.fb_native_container);
                    videoListActivity.nativeAds.load();
                    TaskHolder taskHolder = videoListActivity.downloadHolder;
                    DownloadRequest.Builder builder = new DownloadRequest.Builder();
                    Uri parse = Uri.parse(video_zip);
                    // Only http and https links are accepted. Any exception thrown from here to
                    // the enqueue is caught and shown below, so it never reaches the caller.
                    Objects.requireNonNull(parse, "uri == null");
                    builder.uri = parse;
                    String scheme = parse.getScheme();
                    if (!"http".equals(scheme)) {
                        if (!"https".equals(scheme)) {
                            throw new IllegalArgumentException("url should start with http or https");
                        }
                    }
                    // The request retries up to 5 times, with a 2000 ms interval and a 1000 ms
                    // flex.
                    builder.retries = 5;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Objects.requireNonNull(unit, "unit == null");
                    long toMillis = unit.toMillis(2L);
                    // Intervals are limited to Integer.MAX_VALUE milliseconds.
                    if (toMillis > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    builder.intervalMillis = toMillis;
                    long toMillis1 = unit.toMillis(1L);
                    if (toMillis1 > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    builder.flexMillis = toMillis1;
                    builder.backoffPolicy = 3;
                    builder.networkType = 1;
                    // The destination must not be an existing directory.
                    if (new File(str).isDirectory()) {
                        throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                    }
                    builder.destination = str;
                    builder.callback = videoListActivity.new DownloadCallback();
                    // The queued task is kept on the activity, and DownloadCallback receives its
                    // progress.
                    videoListActivity.downloadTask = taskHolder.enqueue(new DownloadRequest(builder, null));
                } catch (Exception e) {
                    videoListActivity.loadingDialog.dismiss();
                    Toast.makeText(videoListActivity.context, e.getMessage(), 0).show();
                }
            }
        }
        // This is reached after a download is started and after "use now". The share and "already
        // downloaded" paths return before it.
        videoListActivity.progressView.setVisible(false);
    }

    @Override
    public final Task then(Object obj) {
        // Kind 27 queues a subscription to the wrapped topic name.
        switch (this.kind) {
            case 27:
                String str = (String) this.target;
                TopicManager topicManager = (TopicManager) obj;
                TopicMessage topicMessage = new TopicMessage("S", str);
                TopicStore topicStore = topicManager.store;
                // The topic is recorded in the store under the store's lock before it is queued.
                // That way process() sees both the record and the pending entry.
                synchronized (topicStore) {
                    topicStore.registry.add(topicMessage.topic);
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Waiters are kept per topic in FIFO order. The deque is created the first time
                // its topic is queued.
                synchronized (topicManager.pending) {
                    String str2 = topicMessage.topic;
                    ArrayDeque<TaskCompletionSource<Void>> arrayDeque = topicManager.pending.get(str2);
                    if (arrayDeque == null) {
                        arrayDeque = new ArrayDeque<>();
                        topicManager.pending.put(str2, arrayDeque);
                    }
                    arrayDeque.add(taskCompletionSource);
                }
                // The returned task is not completed here. It completes through the pending queue
                // that process() drains.
                com.google.android.gms.tasks.Task task = taskCompletionSource.getTask();
                topicManager.process();
                return task;
            default:
                // Kind 29 ignores the stored ConfigContainer and returns the wrapped result as an
                // already-completed task.
                ConfigFetchHandler.FetchResponse fetchResult = (ConfigFetchHandler.FetchResponse) this.target;
                ConfigContainer storedConfigs = (ConfigContainer) obj;
                int[] unusedValues = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                return Tasks.forResult(fetchResult);
        }
    }

    @Override
    public final void onComplete(long j, int i) {
        VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.target;
        int i2 = VideoTrimActivity.REQUEST;
        // The shared progress state is reset before the next step is posted.
        Config.c = new ProgressInfo();
        Config.b = AdapterFactory.KIND_ZERO;
        // An outcome of 0 posts mode 1 and any other outcome posts mode 2. The work is posted to
        // the main looper so that it runs on the UI thread.
        if (i == 0) {
            new Handler(Looper.getMainLooper()).post(new TrimScanTask(videoTrimActivity, 1));
        } else {
            new Handler(Looper.getMainLooper()).post(new TrimScanTask(videoTrimActivity, 2));
        }
    }

    /**
     * Returns 1 when the item matches, 0 when it does not, and -1 when matching throws.
     */
    @Override
    public final int score(Object obj) {
        ActivityVaultBinding activityVaultBinding = (ActivityVaultBinding) this.target;
        Pattern pattern = PatternMatcher.pattern;
        try {
            return ((Matchable) obj).matches(activityVaultBinding) ? 1 : 0;
        } catch (PatternMatcher.MatchException unused) {
            return -1;
        }
    }

    @Override
    public final long mapPosition(long position) {
        return ((Repository) this.target).getAdjustedPosition(position);
    }

    @Override
    public final void onRefresh() {
        // Kind 5 refreshes the history list and any other kind refreshes the status list.
        switch (this.kind) {
            case 5:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                historyFragment.fileList.clear();
                // The history is reloaded 100 ms later on the main thread. The spinner stops right
                // away, without waiting for that reload.
                new Handler(Looper.getMainLooper()).postDelayed(historyFragment::loadFiles, 100L);
                historyFragment.refreshLayout.setRefreshing(false);
                return;
            default:
                StatusFragment statusFragment = (StatusFragment) this.target;
                statusFragment.files.clear();
                ArrayList<File> files = statusFragment.files;
                files.removeAll(files);
                statusFragment.uris.clear();
                ArrayList<Uri> uris = statusFragment.uris;
                uris.removeAll(uris);
                // The status files are reloaded synchronously, then the spinner is stopped.
                statusFragment.loadStatuses();
                statusFragment.swipeRefresh.setRefreshing(false);
                return;
        }
    }

    /**
     * Each kind stores its finished task value in its own reference: settings for 21, config for
     * 24 and cache for 25.
     */
    @Override
    public final void handle(Provider taskResult) {
        switch (this.kind) {
            case 21:
                SettingsProvider settingsProvider = (SettingsProvider) this.target;
                Log.isLoggable("FirebaseCrashlytics", 3);
                settingsProvider.settingsRef.set((Settings) taskResult.get());
                return;
            case 24:
                ((ConfigHolder) this.target).configRef.set((ConfigValues) taskResult.get());
                return;
            default:
                ((CacheHolder) this.target).cacheRef.set((CacheValues) taskResult.get());
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.kind) {
                case 22:
                    // Kind 22 deletes the file of a successful result. It returns TRUE even when
                    // the delete fails, and FALSE only when the task itself failed.
                    if (task.isSuccessful()) {
                        FoldersLayoutBinding foldersLayoutBinding = (FoldersLayoutBinding) task.getResult();
                        foldersLayoutBinding.getId();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        File file = foldersLayoutBinding.getFile();
                        boolean delete = file.delete();
                        file.getPath();
                        if (delete) {
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        }
                        return Boolean.TRUE;
                    }
                    task.getException();
                    return Boolean.FALSE;
                case 23:
                    CountDownLatch latch = (CountDownLatch) this.target;
                    ExecutorService executorService = BackgroundExecutors.executor;
                    // Kind 23 releases whoever is waiting on the latch. The result is always null.
                    latch.countDown();
                    return null;
                default:
                    // The default kind (28) reads a registry bundle. registration_id takes
                    // precedence, then unregistered, then error. A null bundle, or one with none
                    // of these keys, becomes SERVICE_NOT_AVAILABLE.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        String string = bundle.getString("registration_id");
                        if (string != null) {
                            return string;
                        }
                        String string2 = bundle.getString("unregistered");
                        if (string2 != null) {
                            return string2;
                        }
                        String string3 = bundle.getString("error");
                        // The error value "RST" is reported as INSTANCE_ID_RESET. Any other error
                        // text becomes the exception message as it stands.
                        if ("RST".equals(string3)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (string3 != null) {
                            throw new IOException(string3);
                        } else {
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    } else {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException leave through the interface method unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // declared return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
