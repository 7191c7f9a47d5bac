// Stand-in for mobile-ffmpeg's Statistics (not served): only the encoded time in ms.
package conversion;

public class ProgressInfo {
    public int time;
}
