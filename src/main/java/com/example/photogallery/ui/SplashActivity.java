/*
 * Launch screen that fetches Firebase Remote Config and then routes the user. On success,
 * SuccessListener activates the values and posts the next screen through delayHandler. On failure,
 * the privacy screen or the welcome dialog opens at once, depending on stored consent. onDestroy
 * removes queued callbacks.
 */
package com.example.photogallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.adapter.AdManager;

import prefs.PreferenceStore;

public class SplashActivity extends AppCompatActivity{
    /**
     * Read by SuccessListener, which activates the fetched values through it.
     */
    public FirebaseRemoteConfig configManager;

    /**
     * Assigned by SuccessListener when the fetch succeeds, and cleared in onDestroy.
     */
    public Handler delayHandler;


    public Handler handler;

    public PreferenceStore preferenceStore;

    /**
     * The empty body stops back from leaving the splash while it is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash2);

        AdManager.init(this);

        // If PreferenceStore or the service setup throws one of these three exceptions, the splash
        // closes without opening any next screen.
        try {
            preferenceStore = new PreferenceStore(this);
            initServices();
        } catch (IllegalArgumentException | NullPointerException | IllegalStateException e) {
            finish();
        }
    }

    public final void initServices() {
        this.configManager = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A zero minimum interval together with fetch(0L) makes every launch ask the server
        // instead of using cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        this.configManager.setConfigSettingsAsync(settings);
        this.configManager.fetch(0L).addOnSuccessListener(new SuccessListener(this)
        ).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Without stored consent, the privacy screen opens. Otherwise the welcome dialog
                // opens. The splash closes, so back from there does not return to it.
                if (!SplashActivity.this.preferenceStore.isPolicyAccepted()) {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, PrivacyPolicyFragment.class));
                } else {
                    SplashActivity.this.openWelcome();
                }
                SplashActivity.this.finish();
            }
        });
        // Subscribes on every launch to a messaging topic named after the package, whatever the
        // fetch result.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
    }


    @Override
    public void onDestroy() {
        // Callbacks still queued are removed, so a destroyed splash opens no screen.
        if (this.handler != null) this.handler.removeCallbacksAndMessages(null);
        if (this.delayHandler != null) this.delayHandler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.delayHandler = null;
        super.onDestroy();
    }

    public void openWelcome() {
        startActivity(new Intent(this, WelcomeDialog.class));
    }


}
