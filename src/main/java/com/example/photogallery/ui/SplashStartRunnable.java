/*
 * Copies two remote-config flags into the preference store and then moves the splash screen on,
 * either at once or after a delay that ends on the privacy policy or the welcome screen. All state
 * is reached through listener.activity, so that activity's configManager and preferenceStore must
 * be set before run is called.
 */
package com.example.photogallery.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.photogallery.PhotoApp;

public class SplashStartRunnable implements Runnable {
    public final SuccessListener listener;

    public SplashStartRunnable(SuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only the text "true", in any letter case, turns a flag on, and any other text stores
        // false. Both flags are written on every run, so values stored earlier are replaced.
        if (listener.activity.configManager.getString("OPEN_ADMOB").equalsIgnoreCase("true")) {

            listener.activity.preferenceStore.setOpenAdmob(true);

        } else {

            listener.activity.preferenceStore.setOpenAdmob(false);

        }

        if (listener.activity.configManager.getString("SPLASH_ADS").equalsIgnoreCase("true")) {

            listener.activity.preferenceStore.setSplashAds(true);

        } else {

            listener.activity.preferenceStore.setSplashAds(false);

        }
        // With ads off, the next screen opens at once. With ads on, it waits 4000 ms and shows the
        // privacy policy until that has been accepted. The splash closes once it has opened it.
        if (!PhotoApp.adsEnabled) {
            listener.activity.openWelcome();
            listener.activity.finish();
        } else {
            // The handler is built on the main looper, so the delayed step runs on the UI thread
            // whatever thread calls run.
            listener.activity.handler = new Handler(Looper.getMainLooper());
            listener.activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!listener.activity.preferenceStore.isPolicyAccepted()){
                        listener.activity.startActivity(new Intent(listener.activity, PrivacyPolicyFragment.class));
                    }else {
                        listener.activity.openWelcome();
                    }
                    listener.activity.finish();
                }
            }, 4 * 1000);
        }




    }
}
