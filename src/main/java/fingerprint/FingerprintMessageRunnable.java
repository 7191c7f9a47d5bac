/*
 * Meant to run on the UI thread, since it sets a view's text; each instance carries one fixed
 * message.
 */
package fingerprint;

import com.example.photogallery.ui.vault.protect.ProtectActivity;

/** Shows a fingerprint scan message in the protect screen's error text. */
public class FingerprintMessageRunnable implements Runnable {
    public final ProtectActivity activity;
    public final String message;

    public FingerprintMessageRunnable(ProtectActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Replaces any earlier message.
        activity.errorText.setText(message);
    }
}
