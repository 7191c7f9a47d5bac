// Stand-in for mobile-ffmpeg's StatisticsCallback (not served), under the name its callers use.
package conversion;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
