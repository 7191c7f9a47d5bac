// Stand-in for Firebase Remote Config's fetch handler (not served), with the members MultiTask uses:
// the metadata client, the backoff durations, and the fetch response type.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public ConfigMetadataClient frcMetadata;

    public static class FetchResponse {
    }
}
