// Stand-in for Firebase Remote Config (not served), under the minified names the code uses: c() getInstance,
// a(long) fetch, b()/activate(), d(key)/getString(key); fields a (context), c (executor), f (the defaults).
// A fetch succeeds while the device is online and then serves the defaults; offline it fails.
package re;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.photos.util.NetworkUtils;
import se.c_2;

public class b_2 {
    private static b_2 instance;

    public final Context a;
    public final Executor c = Runnable::run;
    public final Defaults f = new Defaults();

    private b_2(Context context) {
        a = context;
    }

    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Task<Void> a(long minimumFetchIntervalSeconds) {
        if (!NetworkUtils.isNetworkAvailable(a)) {
            return Tasks.forException(new IOException("The device is offline."));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> b() {
        return activate();
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(true);
    }

    public String d(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return f.values.optString(key, "");
    }

    /** The in-app defaults. */
    public static class Defaults {
        JSONObject values = new JSONObject();

        public Task<c_2> c(c_2 container) {
            values = container.configs;
            return Tasks.forResult(container);
        }
    }
}
