/*
 * When the dialog's async task fails, reveals the welcome buttons and hides the loading animation,
 * so the user can still continue.
 */
package app.listeners;

import android.view.View;

import com.example.photogallery.ui.WelcomeDialog;

import com.google.android.gms.tasks.OnFailureListener;

public class WelcomeFailureListener implements OnFailureListener {
    public final WelcomeDialog dialog;

    public WelcomeFailureListener(WelcomeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onFailure(Exception e) {
        this.dialog.buttonLayout.setVisibility(View.VISIBLE);
        this.dialog.animationLayout.setVisibility(View.GONE);
    }
}
