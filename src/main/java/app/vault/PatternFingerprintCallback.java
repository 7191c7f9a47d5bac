/*
 * Handles fingerprint authentication on the pattern screen. Errors other than cancellation, and
 * help hints, are shown in the activity's fingerprint text. On success it may vibrate, then it
 * opens the selected-vault screen and finishes the pattern activity. A failed match does nothing
 * beyond the framework's default handling.
 */
package app.vault;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.example.photogallery.ui.vault.PatternActivity;
import com.example.photogallery.ui.vault.VaultSelectedVaultActivity;

public class PatternFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final PatternActivity activity;

    public PatternFingerprintCallback(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Cancellation leaves the current fingerprint text unchanged.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            return;
        }
        activity.fingerprintText.setText(errString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        activity.fingerprintText.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // Vibration stays off unless this preference has been set to true.
        if (activity.settingsPrefs.preferences.getBoolean("IsVibrationEnabledPattern", false)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Below API 26 the duration-only vibrate is used; from API 26 on, a one-shot effect of
            // the same 500 ms at default amplitude is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                vibrator.vibrate(500);
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        activity.startActivity(new Intent(activity.context, VaultSelectedVaultActivity.class));
        // Finishing removes the pattern screen from the back stack, so Back from the vault does
        // not return to it.
        activity.finish();
    }
}
