// Stand-in for Firebase Remote Config (not served), under the minified names the code uses: c() getInstance,
// a(long) fetch, b()/activate(), d(key)/getString(key); fields a (context), c (executor), f (the defaults).
// A fetch succeeds while the device is online and takes res/xml/remote_config_defaults.xml as the server's
// values; activating makes them the active values, which getString reads before the defaults. Offline it fails.
package re;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.aleezy.photogallery.lyricalvideomaker.R;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.photos.util.NetworkUtils;
import se.c_2;

public class b_2 {
    private static b_2 instance;

    public final Context a;
    public final Executor c = Runnable::run;
    public final Defaults f = new Defaults();
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    private b_2(Context context) {
        a = context;
    }

    public static synchronized b_2 c() {
        // One instance an app process; each Robolectric test starts a new application.
        if (instance == null || instance.a != ActivityThread.currentApplication()) {
            instance = new b_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Task<Void> a(long minimumFetchIntervalSeconds) {
        if (!NetworkUtils.isNetworkAvailable(a)) {
            return Tasks.forException(new IOException("The device is offline."));
        }
        // The server's values: the entries of remote_config_defaults.xml.
        JSONObject values = new JSONObject();
        String tag = null, key = null;
        try {
            XmlResourceParser parser = a.getResources().getXml(R.xml.remote_config_defaults);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException | JSONException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public Task<Boolean> b() {
        return activate();
    }

    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public String d(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return active.has(key) ? active.optString(key) : f.values.optString(key, "");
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
