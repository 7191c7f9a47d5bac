/*
 * Fetches a video from a URL into the public Pictures/Photo Gallery folder, then either shares it
 * or reports where it was saved. All work starts in the constructor: it either finishes at once,
 * when sharing a file that already exists, or queues a DownloadRequest with this object as its
 * callback. onSuccess adds the file to the media index and then shares it or shows a message;
 * onFailure only shows a message. Every instance uses one static queue.
 */
package videoutils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

import app.state.AppState;
import download.DownloadRequest;
import file.names.TaskHolder;

/**
 * Downloads a template video into Pictures/Photo Gallery under the name guessed from its link; with
 * share set to 1 it then shares the file.
 */
public class VideoDownloader implements DownloadRequest.Callback {
    /**
     * The queue is static, so every downloader feeds the same TaskHolder.
     */
    public static final TaskHolder queue = new TaskHolder();
    public final Context context;
    /**
     * A value of 1 shares the finished file, and any other value shows its path instead.
     */
    public final int share;

    public VideoDownloader(Context context, String url, int share, int showProgress, int position) {
        this.context = context;
        this.share = share;
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Photo Gallery");
        folder.mkdirs();
        File target = new File(folder, URLUtil.guessFileName(url, "", "video/*"));
        // Sharing an existing file skips the network and calls onSuccess directly with id 0. When
        // share is not 1, the download is queued even if the file already exists.
        if (share == 1 && target.exists()) {
            onSuccess(0, target.getAbsolutePath());
            return;
        }
        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.uri = Uri.parse(url);
        // A failed download is retried once after one second, and only then is onFailure reached.
        builder.retries = 1;
        builder.intervalMillis = 1000;
        builder.destination = target.getAbsolutePath();
        builder.callback = this;
        AppState.showMessage(context, "Downloading...");
        queue.enqueue(new DownloadRequest(builder));
    }

    @Override
    public void onSuccess(int downloadId, String filePath) {
        // The scan registers the file as video/mp4 so gallery apps can see it. It uses the
        // application context so it does not hold on to an activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, new String[]{"video/mp4"}, null);
        if (share == 1) {
            AppState.shareVideoPath(context, filePath);
        } else {
            AppState.showMessage(context, "Downloaded to " + filePath);
        }
    }

    @Override
    public void onFailure(int downloadId, String message) {
        AppState.showMessage(context, "Download failed");
    }
}
