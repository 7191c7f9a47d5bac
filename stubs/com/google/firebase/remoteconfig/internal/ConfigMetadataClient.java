// Stand-in for Firebase Remote Config's metadata client (not served), under the minified names MultiTask uses:
// a the preferences, b their lock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public SharedPreferences a;
    public final Object b = new Object();
}
