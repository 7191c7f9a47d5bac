// Stand-in for Firebase Remote Config's config cache (not served): it keeps the container put in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class ConfigCacheClient {
    private JSONObject values = new JSONObject();

    public Task<ConfigContainer> put(ConfigContainer container) {
        values = container.configs;
        return Tasks.forResult(container);
    }

    public JSONObject values() {
        return values;
    }
}
