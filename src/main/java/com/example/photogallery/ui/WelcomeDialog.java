package com.example.photogallery.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.messaging.FirebaseMessaging;

import e7.o_2;

import app.listeners.WelcomeContinueListener;
import app.listeners.WelcomeFailureListener;
import app.listeners.WelcomeSuccessListener;

import prefs.PreferenceStore;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import app.adapter.AdManager;

import oe.j_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import re.g_2;


/**
 * Welcome screen. It loads in-app defaults for remote config from an XML resource, starts a fetch,
 * and hands the outcome to the success and failure listeners.
 */
public class WelcomeDialog extends AppCompatActivity {
    public RelativeLayout topLayout;
    public Button agreeButton;
    public PreferenceStore dialogHelper;
    public NativeAdLayout nativeAdView;
    public re.b_2 configManager;
    public TemplateView adTemplate;
    public Handler handler;
    public Handler delayedHandler;
    public LinearLayout buttonLayout;
    public LinearLayout animationLayout;
    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);


        dialogHelper = new PreferenceStore(this);
        adTemplate = findViewById(R.id.template);
        nativeAdView = findViewById(R.id.fnNativeAd);
        agreeButton = findViewById(R.id.agree_btn);
        TextView text = findViewById(R.id.tv_ad_area);
        topLayout = findViewById(R.id.rl_top);
        buttonLayout = findViewById(R.id.btnLayout);
        animationLayout = findViewById(R.id.animationLayout);



        adHelper = AdManager.getInstance(WelcomeDialog.this);


        SharedPreferences.Editor prefsEditor = getSharedPreferences("gallery", MODE_PRIVATE).edit();

        Gson serializer = new Gson();

        // When ads are off app-wide, the ad area at the top is hidden.
        if (!PhotoApp.adsEnabled)
            topLayout.setVisibility(View.GONE);


        agreeButton.setOnClickListener(new WelcomeContinueListener(this));

        // Init Remote Config

        configManager = re.b_2.c();

        // Minimum fetch interval of zero
        g_2.b_2 settingsBuilder = new g_2.b_2();
        settingsBuilder.a(0L);
        g_2 configSettings = new g_2(settingsBuilder, null);
        re.b_2 mFirebaseRemoteConfig = configManager;
        Tasks.call(mFirebaseRemoteConfig.c, new j_2(mFirebaseRemoteConfig, configSettings));



        // Load the in-app default values from remote_config_defaults.xml
        re.b_2 remoteConfig = configManager;

        Context mContext = remoteConfig.a;

        HashMap<String, Object> keyValueHashMap = new HashMap<>();


        XmlPullParser parser = null;
        String key = null;
        String value = null;
        // Only look for these XML tag names.
        final String namespaceTagEntry = "entry";
        final String namespaceTagKey = "key";
        final String namespaceTagValue = "value";
        String lastFoundTagName = null;
        // Walks the defaults XML. Text is kept only while inside a key or value tag, and a pair is
        // stored when its entry closes.
        try {
            Resources resources = mContext.getResources();

            if (resources != null) {
                parser = resources.getXml(R.xml.remote_config_defaults);

                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        lastFoundTagName = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String endTagName = parser.getName();
                        if (endTagName.equals(namespaceTagEntry)) {
                            // Write out the key/value pair.
                            if (key != null && value != null) {
                                keyValueHashMap.put(key, value);
                            }
                            // Resetting at every closing entry stops one entry's key from pairing
                            // with the next entry's value.
                            lastFoundTagName = null;
                            key = null;
                            value = null;
                        } else {
                            // Any other closing tag clears the current tag, so whitespace between
                            // tags is never read as a key or value.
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
        se.c_2 defaultsContainer = null;
        try {
            Date unusedFetchTime = se.c_2.f;
            new JSONObject();
            Date fetchTime = se.c_2.f;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            // Every value here is the raw text from the XML, so all defaults are strings.
            JSONObject defaultConfigsJSONObject = new JSONObject(xmlResourceParserAsHashMap);
            defaultsContainer = new se.c_2(defaultConfigsJSONObject, fetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Tasks.forResult(null);
        }
        // This is null only when building the JSON failed, and then no defaults are stored.
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).onSuccessTask(o_2.u);
        }


        configManager.a(0L).addOnSuccessListener(new WelcomeSuccessListener(this)).addOnFailureListener(new WelcomeFailureListener(this));


        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

    }




    /**
     * Back ends the whole app. finishAffinity closes this task's activities and System.exit stops
     * the process.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
        System.exit(0);
    }


}
