// Stand-in for mobile-ffmpeg's ExecuteCallback (not served), under the name its callers use.
package conversion;

public interface CompletionListener {
    void onComplete(long executionId, int returnCode);
}
