// Stand-in for Firebase Remote Config's fetch handler (not served), under the minified names MultiTask uses:
// g the metadata client, j the retry delays, and the fetch response type.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public ConfigMetadataClient g;

    public static class FetchResponse {
    }
}
