/*
 * Handles a successful fetch for the welcome dialog. It activates the config manager and, 2
 * seconds later on the main thread, runs WelcomeInitTask, which reads the config values into
 * preferences.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.example.photogallery.ui.WelcomeDialog;

import com.google.android.gms.tasks.OnSuccessListener;

public class WelcomeSuccessListener implements OnSuccessListener {

    public final WelcomeDialog dialog;

    public WelcomeSuccessListener(WelcomeDialog dialog) {
        this.dialog= dialog;
    }

    @Override
    public void onSuccess(Object o) {
        this.dialog.configManager.activate();
        this.dialog.handler = new Handler(Looper.getMainLooper());
        // The task gets this listener and reaches the dialog through its dialog field.
        this.dialog.handler.postDelayed(new WelcomeInitTask(this), 2000L);
    }
}
