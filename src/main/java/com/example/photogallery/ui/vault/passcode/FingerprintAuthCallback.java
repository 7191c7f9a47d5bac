/*
 * Relays fingerprint scanner events to a PasscodeView. Errors, help hints and mismatches only
 * change its message text. A match stops the scan and reports success straight to the view's
 * listener, skipping the passcode animations. The view's cancellationSignal and listener are read
 * when each callback runs, so they must be set before authentication starts.
 */
package com.example.photogallery.ui.vault.passcode;

import android.hardware.fingerprint.FingerprintManager;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final PasscodeView passcodeView;
    public FingerprintAuthCallback(PasscodeView view) {
        passcodeView = view;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        passcodeView.fingerprintMessageView.setText(errString.toString());
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        passcodeView.fingerprintMessageView.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        passcodeView.fingerprintMessageView.setText("Fingerprint didn't match");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // Only a signal that is still live is cancelled, which stops the sensor after a match; a
        // signal that is missing or already cancelled is left alone.
        if (passcodeView.cancellationSignal != null) {
            if (!passcodeView.cancellationSignal.isCanceled()) {
                passcodeView.cancellationSignal.cancel();
            }
        }
        passcodeView.listener.onSuccess("Successful authentication");
    }
}
