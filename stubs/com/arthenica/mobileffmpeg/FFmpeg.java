// Stand-in for mobile-ffmpeg's FFmpeg (not served): runs no encoder; it copies the first input (-i) to the
// output (last argument), reports one statistics entry and calls back, 0 on success, 1 when the copy fails.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class FFmpeg {
    private static long nextId = 3000;

    public static long executeAsync(String[] command, ExecuteCallback callback) {
        long id = nextId++;
        int rc = 0;
        try {
            int i = Arrays.asList(command).indexOf("-i");
            Files.copy(new File(command[i + 1]).toPath(), new File(command[command.length - 1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            rc = 1;
        }
        int returnCode = rc;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (returnCode == 0 && Config.statisticsCallbackFunction != null) {
                Statistics statistics = new Statistics();
                statistics.time = Integer.MAX_VALUE;
                Config.lastReceivedStatistics = statistics;
                Config.statisticsCallbackFunction.apply(statistics);
            }
            callback.apply(id, returnCode);
        });
        return id;
    }

    public static void cancel(long executionId) {
    }
}
