/*
 * One download copied from a Builder whose public fields callers fill in. TaskHolder reads uri,
 * destination, retries and intervalMillis, and reports the result to callback.
 */
package download;

import android.net.Uri;

/** One HTTP download: source uri, destination file, retry policy and the callback told of the result. */
public class DownloadRequest {
    public final Uri uri;
    public final String destination;
    /**
     * retries counts extra attempts: 0 means one try and 2 means three.
     */
    public final int retries;
    public final long intervalMillis;
    public final Callback callback;

    public DownloadRequest(Builder builder) {
        this.uri = builder.uri;
        this.destination = builder.destination;
        this.retries = builder.retries;
        this.intervalMillis = builder.intervalMillis;
        this.callback = builder.callback;
    }

    /**
     * TaskHolder calls these on the main thread with the id returned by enqueue.
     */
    public interface Callback {
        void onSuccess(int downloadId, String filePath);

        void onFailure(int downloadId, String message);
    }

    public static class Builder {
        public Uri uri;
        public int retries;
        public long intervalMillis;
        public long flexMillis;
        public int backoffPolicy;
        public int networkType;
        public String destination;
        public Callback callback;
    }
}
