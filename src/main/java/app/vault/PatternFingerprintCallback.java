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

    public PatternFingerprintCallback(PatternActivity patternActivity) {
        this.activity = patternActivity;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        // 5 is FingerprintManager's cancellation error code. A cancellation leaves the status text
        // unchanged.
        if (i == 5) {
            return;
        }
        activity.fingerprintText.setText(charSequence.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        super.onAuthenticationHelp(i, charSequence);
        activity.fingerprintText.setText(charSequence.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        if (activity.settingsPrefs.preferences.getBoolean("IsVibrationEnabledPattern", false)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Before API 26 only the millisecond overload exists. On newer versions -1 is the
            // default amplitude.
            if (Build.VERSION.SDK_INT < 26) {
                vibrator.vibrate(500);
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(500, -1));
            }
        }
        // Success opens the selected vault and finishes this screen, so back does not return to
        // it.
        activity.startActivity(new Intent(activity.context, VaultSelectedVaultActivity.class));
        activity.finish();
    }
}
