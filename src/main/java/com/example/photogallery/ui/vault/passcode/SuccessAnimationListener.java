/*
 * Runs after the success animation: it shows the success title and colour, then fades and shrinks
 * the lock icon while growing the unlock icon over 500 ms. The listener is notified only when that
 * unlock animation ends. This lets the icon swap finish on screen before onSuccess runs with the
 * message given at construction.
 */
package com.example.photogallery.ui.vault.passcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

public class SuccessAnimationListener extends AnimatorListenerAdapter {
    public final PasscodeView passcodeView;

    public final String message;

    public SuccessAnimationListener(PasscodeView view, String text) {
        passcodeView = view;
        message = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        passcodeView.indicatorView.setVisibility(View.INVISIBLE);
        PasscodeView.applyColor(passcodeView, passcodeView.successColor);
        passcodeView.titleView.setText(passcodeView.successTitle);
        passcodeView.lockView.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(500).start();
        passcodeView.unlockView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With no listener set, nothing further happens: there is no vibration, the
                // fingerprint signal is left as it is and no success is reported.
                if (passcodeView.listener != null) {
                    if (passcodeView.settings.preferences.getBoolean("IsVibrationEnabledPassword", false)) {
                        Vibrator vibrator = (Vibrator) passcodeView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(500L);
                        }
                    }
                    // Ends a fingerprint scan that is still running, as FingerprintAuthCallback
                    // does on a match, before success is reported.
                    if (passcodeView.cancellationSignal != null) {
                        if (!passcodeView.cancellationSignal.isCanceled()) {
                            passcodeView.cancellationSignal.cancel();
                        }
                    }
                    passcodeView.listener.onSuccess(message);
                }
            }
        }).start();
    }
}
