/*
 * Holds the activity given at construction and routes every framework callback to it; the three
 * non-success callbacks share one path through ProtectActivity.postToUiThread and differ only in
 * the text they pass.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.example.photogallery.ui.vault.protect.ProtectActivity;

/** The protect screen's enrolment scan: success turns fingerprint unlock on, other outcomes show a message. */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final ProtectActivity activity;

    public FingerprintAuthCallback(ProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        ProtectActivity.postToUiThread(activity, errString.toString());
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        ProtectActivity.postToUiThread(activity, helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        // A mismatch comes with no framework text, so a fixed message is sent; the scan session
        // goes on and another attempt may follow.
        ProtectActivity.postToUiThread(activity, "Fingerprint didn't match");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The setting is saved before the frame is hidden, and the view is changed directly rather
        // than through postToUiThread.
        activity.settingsHelper.setFingerprintEnabled(true);
        activity.fingerprintFrame.setVisibility(View.GONE);
    }
}
