package com.example.photogallery.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success callback for the splash configuration fetch.
 */
public class SuccessListener implements OnSuccessListener {
    public final SplashActivity activity;

    public SuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // After activate(), the next screen is started 3000 ms later on the main thread through
        // SplashStartRunnable.
        activity.configManager.activate();
        activity.delayHandler = new Handler(Looper.getMainLooper());
        activity.delayHandler.postDelayed(new SplashStartRunnable(this), 3000L);
    }
}
