// Stand-in for mobile-ffmpeg's Config (not served): b is the statistics callback, c the last statistics.
package com.arthenica.mobileffmpeg;

import conversion.ProgressInfo;
import conversion.ProgressListener;

public class Config {
    public static ProgressListener b;
    public static ProgressInfo c = new ProgressInfo();

    public static void enableStatisticsCallback(ProgressListener listener) {
        b = listener;
    }
}
