/*
 * Runs the welcome screen: it binds the views, hides the ad area when ads are off, and prepares
 * Firebase Remote Config before starting a fetch. The in-app defaults are read by hand from an XML
 * resource into a key-to-value map, wrapped in a config container and written into the defaults
 * cache. The fetch's success and failure listeners both receive this activity. The public fields
 * are the state those listeners and SplashStartRunnable reach through the activity, such as
 * configManager, preferenceStore and handler.
 */
package com.example.photogallery.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Tasks;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.listeners.WelcomeContinueListener;
import app.listeners.WelcomeFailureListener;
import app.listeners.WelcomeSuccessListener;

import prefs.PreferenceStore;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import app.adapter.AdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WelcomeDialog extends AppCompatActivity {
    public RelativeLayout topLayout;
    public Button agreeButton;
    public PreferenceStore preferenceStore;
    public NativeAdLayout nativeAdView;
    public FirebaseRemoteConfig configManager;
    public TemplateView adTemplate;
    public Handler handler;
    public Handler delayedHandler;
    public LinearLayout buttonLayout;
    public LinearLayout animationLayout;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);


        preferenceStore = new PreferenceStore(this);
        adTemplate = findViewById(R.id.template);
        nativeAdView = findViewById(R.id.fnNativeAd);
        agreeButton = findViewById(R.id.agree_btn);
        topLayout = findViewById(R.id.rl_top);
        buttonLayout = findViewById(R.id.btnLayout);
        animationLayout = findViewById(R.id.animationLayout);



        adManager = AdManager.getInstance(WelcomeDialog.this);


        if (!PhotoApp.adsEnabled)
            topLayout.setVisibility(View.GONE);


        // The continue listener gets the activity itself, so it can reach the public fields set
        // here.
        agreeButton.setOnClickListener(new WelcomeContinueListener(this));

        // Init Remote Config

        configManager = FirebaseRemoteConfig.getInstance();

        // Minimum fetch interval of zero
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Zero seconds means fetches are not throttled by a cached result; the fetch(0L) call
        // below asks for the same.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        configManager.setConfigSettingsAsync(configSettings);



        // Load the in-app default values from remote_config_defaults.xml
        FirebaseRemoteConfig remoteConfig = configManager;

        // The context held by the remote-config object is used only to load the defaults XML
        // resource.
        Context mContext = remoteConfig.context;

        HashMap<String, Object> keyValueHashMap = new HashMap<>();


        XmlPullParser parser = null;
        String key = null;
        String value = null;
        // Only look for these XML tag names.
        final String namespaceTagEntry = "entry";
        final String namespaceTagKey = "key";
        final String namespaceTagValue = "value";
        String lastFoundTagName = null;
        try {
            Resources resources = mContext.getResources();

            if (resources != null) {
                parser = resources.getXml(R.xml.remote_config_defaults);

                // Works as a small state machine over parser events. A start tag records its name.
                // Text is stored as key or value only while the last opened tag is "key" or
                // "value". The closing "entry" tag commits the pair. Example:
                // <entry><key>SPLASH_ADS</key><value>true</value></entry> maps SPLASH_ADS to
                // "true".
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        lastFoundTagName = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String endTagName = parser.getName();
                        // Any other closing tag only clears the tag name, so whitespace text
                        // between tags is not taken as a key or value. An entry missing either
                        // part is dropped. A repeated key keeps its last value, because put
                        // replaces it.
                        if (endTagName.equals(namespaceTagEntry)) {
                            // Write out the key/value pair.
                            if (key != null && value != null) {
                                keyValueHashMap.put(key, value);
                            }
                            lastFoundTagName = null;
                            key = null;
                            value = null;
                        } else {
                            lastFoundTagName = null;
                        }
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (lastFoundTagName == null) {
                            // Not in a tag that we care about.
                            // Just continue.
                        } else {
                            switch (lastFoundTagName) {
                                case namespaceTagKey:
                                    key = parser.getText();
                                    break;
                                case namespaceTagValue:
                                    value = parser.getText();
                                    break;
                            }
                        }
                    }

                    eventType = parser.next();
                }
            }

        } catch (XmlPullParserException xppe) {
        } catch (IOException ioe) {
        }

        HashMap<String, Object> xmlResourceParserAsHashMap = keyValueHashMap;

        // Wrap the defaults in a config container and store it as the default config
        ConfigContainer defaultsContainer = null;
        try {
            // DEFAULTS_FETCH_TIME marks the container as holding defaults rather than fetched
            // values. The empty JSON array and object fill the container's other two arguments.
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject defaultConfigsJSONObject = new JSONObject(xmlResourceParserAsHashMap);
            defaultsContainer = new ConfigContainer(defaultConfigsJSONObject, fetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Tasks.forResult(null);
        }
        if (defaultsContainer != null) {
            // Writing to the defaults cache is asynchronous and its result is discarded, so the
            // fetch below does not wait for it.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(FirebaseRemoteConfig.IGNORE_RESULT);
        }


        // Both listeners hold this activity so they can act on it once the fetch ends, whether it
        // succeeds or fails.
        configManager.fetch(0L).addOnSuccessListener(new WelcomeSuccessListener(this)).addOnFailureListener(new WelcomeFailureListener(this));


        // Subscribes this install to a messaging topic named after the app's package name.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

    }




    @Override
    public void onBackPressed() {
        // Finishes this activity and every activity below it in the task, then ends the whole
        // process, so back leaves the app instead of returning to an earlier screen.
        finish();
        finishAffinity();
        System.exit(0);
    }


}
