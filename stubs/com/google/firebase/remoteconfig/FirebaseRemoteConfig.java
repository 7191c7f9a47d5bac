// Stand-in for Firebase Remote Config (not served): getInstance, setConfigSettingsAsync, fetch, activate and
// getString, with the context and the defaults cache that WelcomeDialog stores its in-app defaults in.
// A fetch succeeds while the device is online and takes res/xml/remote_config_defaults.xml as the server's
// values; activating makes them the active values, which getString reads before the defaults. Offline it fails.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.aleezy.photogallery.lyricalvideomaker.R;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import app.photos.util.NetworkUtils;

public class FirebaseRemoteConfig {
    /** What follows the storing of the defaults: it ends with no result. */
    public static final SuccessContinuation<ConfigContainer, Void> IGNORE_RESULT = container -> Tasks.forResult(null);

    private static FirebaseRemoteConfig instance;

    public final Context context;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // One instance an app process; each Robolectric test starts a new application.
        if (instance == null || instance.context != ActivityThread.currentApplication()) {
            instance = new FirebaseRemoteConfig(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** There is nothing to apply the settings to here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * The interval is ignored, so fetches are never throttled here, whereas Firebase answers from
     * its cache within that interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return Tasks.forException(new IOException("The device is offline."));
        }
        // The server's values: the entries of remote_config_defaults.xml.
        JSONObject values = new JSONObject();
        String tag = null, key = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults);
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

    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return active.has(key) ? active.optString(key) : defaultConfigsCache.values().optString(key, "");
    }
}
