/*
 * Routes many unrelated platform and library callbacks through one class, choosing behaviour by
 * the integer kind that each constructor fixes and casting the stored target to the type that
 * constructor took. The calls cover billing price replies, image-editor activity results,
 * video-list item clicks, ffmpeg completion, codec scoring, position mapping, swipe-to-refresh,
 * deferred component delivery, and Task continuations for topic subscription, config fetches,
 * crash report cleanup and registration replies. An instance serves only the interface methods
 * that match its kind, and a call with the wrong kind fails on the cast with ClassCastException.
 * Instances share no state beyond their two final fields.
 */
package app.adapter;

import crashes.CrashlyticsReportWithSessionId;
import crashes.SessionReportingCoordinator;

import android.app.Activity;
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
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.ui.gallery.FullScreenImageActivity;
import com.example.photogallery.videostatus.VideoviewModel;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;
import com.example.photogallery.videostatus.ui.VideoListActivity;
import com.example.photogallery.videostatus.ui.VideoTrimActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.messaging.FirebaseMessaging;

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
import topics.TopicOperation;
import topics.TopicStore;
import loading.PositionMapping;
import loading.PositionSource;
import cache.CacheValues;
import reporting.CrashlyticsNativeComponent;
import reporting.CrashlyticsNativeComponentDeferredProxy;
import config.ConfigValues;
import matching.CodecScoring;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The constructor overload is chosen at compile time from the argument's static type, so passing a
 * String always yields kind 27 and a CountDownLatch always yields kind 23, whatever the caller
 * intends.
 */
public final class DispatchAdapter implements com.android.billingclient.api.SkuDetailsResponseListener, androidx.activity.result.ActivityResultCallback,
        HomeVideoAdapter.VideoActionCallback, ExecuteCallback, SwipeRefreshLayout.OnRefreshListener,
        PositionMapping.Callback, CodecScoring.ScoreProvider, Deferred.DeferredHandler, Continuation, SuccessContinuation {

    // Selects which of the wrapped callbacks this instance dispatches to.
    public final int kind;
    /**
     * The object handed to the constructor; each dispatch method casts it back to the type that
     * its kind implies.
     */
    public final Object target;

    /**
     * Kind 22 is handled by then(Task), which deletes the report file of a task that succeeded.
     */
    public DispatchAdapter(SessionReportingCoordinator item) {
        this.kind = 22;
        this.target = item;
    }

    /**
     * Kind 1 takes the first case of onActivityResult.
     */
    public DispatchAdapter(DashboardActivity item) {
        this.kind = 1;
        this.target = item;
    }

    /**
     * Kind 2 has no case label of its own and is served by the default branch of onActivityResult.
     */
    public DispatchAdapter(FullScreenImageActivity item) {
        this.kind = 2;
        this.target = item;
    }

    /**
     * Kind 3 goes with onItemAction, which casts target without checking kind.
     */
    public DispatchAdapter(VideoListActivity item) {
        this.kind = 3;
        this.target = item;
    }

    /**
     * Kind 4 goes with apply, the ffmpeg completion callback.
     */
    public DispatchAdapter(VideoTrimActivity item) {
        this.kind = 4;
        this.target = item;
    }

    /**
     * Kinds 26 and 28 have no case of their own; then(Task) handles them in its default branch,
     * which never reads target.
     */
    public DispatchAdapter(FirebaseMessaging item) {
        this.kind = 26;
        this.target = item;
    }

    /**
     * Kind 29 reaches the default branch of then(Object), which returns this response as the
     * result.
     */
    public DispatchAdapter(ConfigFetchHandler.FetchResponse item) {
        this.kind = 29;
        this.target = item;
    }

    public DispatchAdapter(BackgroundTask item) {
        this.kind = 15;
        this.target = item;
    }

    /**
     * Kind 18 supplies the Format that getScore tests against each codec.
     */
    public DispatchAdapter(Format item) {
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
     * Kind 23 makes then(Task) count this latch down once per call.
     */
    public DispatchAdapter(CountDownLatch item) {
        this.kind = 23;
        this.target = item;
    }

    /**
     * Kind 0 goes with onSkuDetailsResponse, which reads the owner's BillingManager through this
     * listener.
     */
    public DispatchAdapter(SubscriptionSetupListener item) {
        this.kind = 0;
        this.target = item;
    }

    /**
     * Kinds 24 and 25 go with handle, each writing into its holder's own reference.
     */
    public DispatchAdapter(ConfigHolder item) {
        this.kind = 24;
        this.target = item;
    }

    public DispatchAdapter(CacheHolder item) {
        this.kind = 25;
        this.target = item;
    }

    /**
     * Kind 5 takes the history branch of onRefresh, and kind 6 takes its default branch.
     */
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

    /**
     * Kind 17 lets mapPosition delegate to this source.
     */
    public DispatchAdapter(PositionSource item) {
        this.kind = 17;
        this.target = item;
    }

    /**
     * Kind 21 goes with handle, which publishes the native component once it becomes available.
     */
    public DispatchAdapter(CrashlyticsNativeComponentDeferredProxy item) {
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
        // The cast ignores kind, so only a kind-0 instance may receive this call.
        SubscriptionSetupListener subscriptionSetupListener = (SubscriptionSetupListener) this.target;
        if (billingResult.getResponseCode() == 0 && list != null && list.size() > 2) {
            BillingManager billingManager = subscriptionSetupListener.owner;
            // The currency symbol is gathered from the first price only and is reused for all
            // three stored strings.
            StringBuilder symbol = new StringBuilder();
            StringBuilder monthlyDigits = new StringBuilder();
            StringBuilder weeklyDigits = new StringBuilder();
            StringBuilder yearlyDigits = new StringBuilder();
            String monthlyText = ((SkuDetails) list.get(0)).getPrice().trim();
            // Digits and '.' are kept, ',' is dropped, and any other character goes into the
            // symbol; for example "$1,299.99" gives symbol "$" and digits "1299.99".
            for (int i = 0; i < monthlyText.length(); i++) {
                if (!Character.isDigit(monthlyText.charAt(i))) {
                    String character = String.valueOf(monthlyText.charAt(i));
                    if (character.equals(",")) {
                        continue;
                    }
                    if (!character.equals(".")) {
                        symbol.append(monthlyText.charAt(i));
                        continue;
                    }
                }
                monthlyDigits.append(monthlyText.charAt(i));
            }
            // If the text contains no digits, the digit string is empty and parseDouble throws
            // NumberFormatException, which escapes this callback before anything is stored.
            double monthly = Double.parseDouble(monthlyDigits.toString());
            String weeklyText = ((SkuDetails) list.get(1)).getPrice().trim();
            // Only digits and '.' are kept here, because every other non-digit character, comma or
            // not, hits continue; for example "€4.99" gives "4.99".
            for (int i = 0; i < weeklyText.length(); i++) {
                if (!Character.isDigit(weeklyText.charAt(i))) {
                    String character = String.valueOf(weeklyText.charAt(i));
                    if (character.equals(",") || !character.equals(".")) {
                        continue;
                    }
                }
                weeklyDigits.append(weeklyText.charAt(i));
            }
            double weekly = Double.parseDouble(weeklyDigits.toString());
            String yearlyText = ((SkuDetails) list.get(2)).getPrice().trim();
            for (int i = 0; i < yearlyText.length(); i++) {
                if (!Character.isDigit(yearlyText.charAt(i))) {
                    String character = String.valueOf(yearlyText.charAt(i));
                    if (character.equals(",") || !character.equals(".")) {
                        continue;
                    }
                }
                yearlyDigits.append(yearlyText.charAt(i));
            }
            double yearly = Double.parseDouble(yearlyDigits.toString());
            PreferenceStore preferenceStore = billingManager.prefs;
            // The stored text is "(" + symbol + Double.toString(value) + ")", so a weekly price of
            // "$5" becomes "($5.0)" and "$4.99" becomes "($4.99)".
            StringBuilder weeklyPrice = new StringBuilder("(");
            weeklyPrice.append(symbol.toString());
            weeklyPrice.append(weekly);
            weeklyPrice.append(")");
            PrefsWriter.putString(preferenceStore.preferences, "WEEKLY_PRICE", weeklyPrice.toString());
            PreferenceStore preferenceStore2 = billingManager.prefs;
            StringBuilder monthlyPrice = new StringBuilder("(");
            monthlyPrice.append(symbol.toString());
            monthlyPrice.append(monthly);
            monthlyPrice.append(")");
            PrefsWriter.putString(preferenceStore2.preferences, "MONTHLY_PRICE", monthlyPrice.toString());
            PreferenceStore preferenceStore3 = billingManager.prefs;
            StringBuilder yearlyPrice = new StringBuilder("(");
            yearlyPrice.append(symbol.toString());
            yearlyPrice.append(yearly);
            yearlyPrice.append(")");
            PrefsWriter.putString(preferenceStore3.preferences, "YEARLY_PRICE", yearlyPrice.toString());
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 1 is the dashboard; every other kind is treated as a FullScreenImageActivity
        // target.
        switch (this.kind) {
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                // Any result code other than RESULT_OK leaves everything untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    String savedPath = intent.getStringExtra("output_path");
                    // An edited image is announced with a toast and the ads are refreshed;
                    // otherwise the path falls back to the untouched source, so the scan below
                    // always has one file to index.
                    if (intent.getBooleanExtra("is_image_edited", false)) {
                        Toast.makeText(dashboardActivity, "Image saved to the path " + savedPath, Toast.LENGTH_LONG).show();
                        dashboardActivity.adManager.refresh();
                    } else {
                        savedPath = intent.getStringExtra("source_path");
                    }
                    // The path is passed to the media scanner so the gallery picks up the file,
                    // and MediaScanListener receives the scan's completion.
                    MediaScannerConnection.scanFile(dashboardActivity.getApplicationContext(), new String[]{savedPath}, null, new MediaScanListener(dashboardActivity));
                    return;
                }
                return;
            default:
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.target;
                androidx.activity.result.ActivityResult editorResult = (androidx.activity.result.ActivityResult) obj;
                if (editorResult.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = editorResult.getData();
                    String editedPath = resultData.getStringExtra("output_path");
                    // This mirrors the dashboard branch but hands completion to
                    // GalleryScanListener.
                    if (resultData.getBooleanExtra("is_image_edited", false)) {
                        Toast.makeText(fullScreenImageActivity, "Image saved to the path " + editedPath, Toast.LENGTH_LONG).show();
                        fullScreenImageActivity.adManager.refresh();
                    } else {
                        editedPath = resultData.getStringExtra("source_path");
                    }
                    MediaScannerConnection.scanFile(fullScreenImageActivity.getApplicationContext(), new String[]{editedPath}, null, new GalleryScanListener(fullScreenImageActivity));
                    return;
                }
                return;
        }
    }

    /**
     * Handles taps on the download, share and useNow views of a list item; any other view id
     * throws IllegalStateException.
     */
    public final void onItemAction(int position, VideoviewModel videoviewModel, View view) {
        VideoListActivity videoListActivity = (VideoListActivity) this.target;
        int id = view.getId();
        if (id == R.id.download) {
            // The file name is guessed from the video URL, and a match under Pictures/Photo
            // Gallery counts as already downloaded, so no second download starts.
            if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo Gallery/" + URLUtil.guessFileName(videoviewModel.getVideo_link(), "", "video/*")).exists()) {
                Toast.makeText(videoListActivity.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            new VideoDownloader(videoListActivity.context, videoviewModel.getVideo_link(), 0, 0, position);
        } else if (id == R.id.share) {
            // Share returns straight away, so progressView is left as it is; the same holds for
            // the already-downloaded and offline returns.
            new VideoDownloader(videoListActivity.context, videoviewModel.getVideo_link(), 1, 1, position);
            return;
        } else if (id != R.id.useNow) {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        } else {
            Context context = videoListActivity.context;
            VideoviewModel selectedVideo = AppState.currentVideo;
            // A null active network, or one that is not connected, stops the flow with a message
            // before any folder is created.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                AppState.showMessage(videoListActivity.context, "Please Connect to Internet.");
                return;
            }
            // Each video gets a folder named after its title under Downloads/Photo Gallery. If
            // that folder already holds the unzipped template (entries and no zip left over), the
            // editor opens on it directly and nothing is downloaded; a folder left empty or with
            // its zip by a failed or interrupted download is downloaded into again.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"), videoListActivity.videos.get(position).getTitle());
            String zipUrl = videoListActivity.videos.get(position).getVideo_zip();
            if (file.isDirectory() && file.list().length > 0 && !new File(file, videoListActivity.videos.get(position).getTitle() + ".zip").exists()) {
                Intent intent = new Intent(videoListActivity.context, VideoEditorActivity.class);
                intent.putExtra("filepath", file.getAbsolutePath());
                videoListActivity.startActivity(intent);
            } else {
                // The folder is created, or already exists, before the zip path inside it is
                // built.
                file.mkdirs();
                // The archive is saved inside the folder as "<title>.zip".
                String zipPath = file.getAbsolutePath() + "/" + videoListActivity.videos.get(position).getTitle() + ".zip";
                try {
                    // The dialog is shown only if it is not already up, so repeated taps do not
                    // stack it.
                    if (!videoListActivity.loadingDialog.isShowing()) {
                        videoListActivity.loadingDialog.show();
                    }
                    TemplateView templateView = (TemplateView) videoListActivity.loadingDialog.findViewById(R.id.template);
                    NativeAdLayout nativeAdLayout = (NativeAdLayout) videoListActivity.loadingDialog.findViewById(R.id.fb_native_container);
                    videoListActivity.nativeAds.load();
                    TaskHolder taskHolder = videoListActivity.downloadHolder;
                    DownloadRequest.Builder builder = new DownloadRequest.Builder();
                    Uri zipUri = Uri.parse(zipUrl);
                    // Only http and https links are accepted. Any exception thrown from here to
                    // the enqueue is caught and shown below, so it never reaches the caller.
                    Objects.requireNonNull(zipUri, "uri == null");
                    builder.uri = zipUri;
                    String scheme = zipUri.getScheme();
                    if (!"http".equals(scheme)) {
                        if (!"https".equals(scheme)) {
                            throw new IllegalArgumentException("url should start with http or https");
                        }
                    }
                    // The download is retried up to 5 times.
                    builder.retries = 5;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Objects.requireNonNull(unit, "unit == null");
                    // Two seconds becomes 2000 ms; both intervals are rejected if they exceed
                    // Integer.MAX_VALUE milliseconds.
                    long toMillis = unit.toMillis(2L);
                    if (toMillis > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    builder.intervalMillis = toMillis;
                    // The flex window is 1 s, or 1000 ms, and is checked the same way.
                    long flexMillis = unit.toMillis(1L);
                    if (flexMillis > 2147483647L) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    builder.flexMillis = flexMillis;
                    builder.backoffPolicy = 3;
                    builder.networkType = 1;
                    // The zip path ends in "<title>.zip" inside the new folder, so this fails only
                    // if a directory already exists with that name.
                    if (new File(zipPath).isDirectory()) {
                        throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                    }
                    builder.destination = zipPath;
                    builder.callback = videoListActivity.new DownloadCallback();
                    // The queued task's id is kept on the activity, and DownloadCallback receives its
                    // progress.
                    videoListActivity.downloadId = taskHolder.enqueue(new DownloadRequest(builder));
                } catch (Exception e) {
                    // On any failure the dialog closes and the exception message is shown as a
                    // short toast.
                    videoListActivity.loadingDialog.dismiss();
                    Toast.makeText(videoListActivity.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached by the download path and by both outcomes of the useNow branch that get past the
        // network check.
        videoListActivity.progressView.setVisible(false);
    }

    @Override
    public final Task then(Object obj) {
        // Kind 27 subscribes the stored topic on the TopicManager it receives; any other kind is
        // treated as a FetchResponse holder.
        switch (this.kind) {
            case 27:
                String topic = (String) this.target;
                TopicManager topicManager = (TopicManager) obj;
                TopicOperation topicOperation = new TopicOperation("S", topic);
                TopicStore topicStore = topicManager.store;
                // The topic is recorded in the store's registry under the store's own lock before
                // any waiter is queued.
                synchronized (topicStore) {
                    topicStore.registry.add(topicOperation.topic);
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Pending waiters are kept per topic in a queue, so repeated subscriptions to one
                // topic each get their own completion source, appended in call order.
                synchronized (topicManager.pending) {
                    String queuedTopic = topicOperation.topic;
                    ArrayDeque<TaskCompletionSource<Void>> waiters = topicManager.pending.get(queuedTopic);
                    if (waiters == null) {
                        waiters = new ArrayDeque<>();
                        topicManager.pending.put(queuedTopic, waiters);
                    }
                    waiters.add(taskCompletionSource);
                }
                com.google.android.gms.tasks.Task task = taskCompletionSource.getTask();
                // process runs only after the waiter is registered, and the caller gets that
                // waiter's task, which completes only when its source is completed.
                topicManager.process();
                return task;
            default:
                // Kind 29 ignores the stored ConfigContainer and returns the wrapped result as an
                // already-completed task.
                ConfigFetchHandler.FetchResponse fetchResult = (ConfigFetchHandler.FetchResponse) this.target;
                ConfigContainer storedConfigs = (ConfigContainer) obj;
                return Tasks.forResult(fetchResult);
        }
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.target;
        Config.lastReceivedStatistics = new Statistics();
        Config.statisticsCallbackFunction = AdapterFactory.KIND_ZERO;
        // Return code 0 posts TrimScanTask mode 1, and any other code posts mode 2.
        if (returnCode == 0) {
            new Handler(Looper.getMainLooper()).post(new TrimScanTask(videoTrimActivity, 1));
        } else {
            new Handler(Looper.getMainLooper()).post(new TrimScanTask(videoTrimActivity, 2));
        }
    }

    @Override
    public final int getScore(Object obj) {
        Format format = (Format) this.target;
        try {
            return ((MediaCodecInfo) obj).isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    @Override
    public final long mapPosition(long position) {
        // The position is passed through unchanged to the source's getAdjustedPosition.
        return ((PositionSource) this.target).getAdjustedPosition(position);
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 5:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                // The list is emptied at once, the reload runs 100 ms later on the main thread,
                // and the spinner stops right away, before that reload.
                historyFragment.fileList.clear();
                new Handler(Looper.getMainLooper()).postDelayed(historyFragment::loadFiles, 100L);
                historyFragment.refreshLayout.setRefreshing(false);
                return;
            default:
                StatusFragment statusFragment = (StatusFragment) this.target;
                // Both the file list and the URI list are emptied before the statuses are
                // reloaded.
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
     * Each kind stores its finished task value in its own reference: the native component for 21, config for
     * 24 and cache for 25.
     */
    @Override
    public final void handle(Provider taskResult) {
        switch (this.kind) {
            case 21:
                CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
                Log.isLoggable("FirebaseCrashlytics", 3);
                // get() is read once, and set replaces whatever the reference held before.
                proxy.availableNativeComponent.set((CrashlyticsNativeComponent) taskResult.get());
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
                    // After a successful send the report file is deleted; TRUE is returned even if
                    // the delete fails, and a failed task returns FALSE.
                    if (task.isSuccessful()) {
                        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                        report.getSessionId();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        File file = report.getReportFile();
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
                    // The latch is counted down once per call, whether the task succeeded or
                    // failed, and null is returned.
                    latch.countDown();
                    return null;
                default:
                    // getResult(IOException.class) rethrows an IOException that failed the task
                    // and wraps any other failure in a runtime exception.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        // Keys are checked in order: registration_id, then unregistered, then
                        // error; the first one present decides the outcome.
                        String registrationId = bundle.getString("registration_id");
                        if (registrationId != null) {
                            return registrationId;
                        }
                        String unregistered = bundle.getString("unregistered");
                        if (unregistered != null) {
                            return unregistered;
                        }
                        String error = bundle.getString("error");
                        // An error value of "RST" maps to INSTANCE_ID_RESET, any other error text
                        // becomes the exception message, and a bundle with none of the three keys
                        // gives SERVICE_NOT_AVAILABLE.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (error != null) {
                            throw new IOException(error);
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
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
