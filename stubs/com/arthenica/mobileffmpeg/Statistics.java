// Stand-in for mobile-ffmpeg's Statistics (not served): only the encoded time in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    int time;

    public int getTime() {
        return time;
    }
}
