// Stand-in for mobile-ffmpeg's Config (not served): the statistics callback and the last statistics received.
package com.arthenica.mobileffmpeg;

public class Config {
    public static StatisticsCallback statisticsCallbackFunction;
    public static Statistics lastReceivedStatistics = new Statistics();

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        statisticsCallbackFunction = statisticsCallback;
    }
}
