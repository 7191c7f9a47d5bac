/*
 * Shows a PasscodeView full-screen, seeded with the passcode saved in the view's own settings, and
 * answers the view's callbacks. The view's button only closes the dialog. A successful check
 * closes it and then asks dismissCallback to open the selected vault.
 */
package vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.example.photogallery.ui.vault.passcode.PasscodeView;

import listener.DismissCallback;

/** Full-screen passcode check in front of the vault; the right passcode (or fingerprint) opens it. */
public class LockSplashDialog extends DialogFragment {
    /**
     * Must be assigned before a passcode succeeds, because onSuccess calls it without a check.
     */
    public DismissCallback dismissCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a black full-screen theme with no title bar, so the passcode view covers the
        // whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PasscodeView passcodeView = new PasscodeView(requireContext(), null);
        // The stored lock is read from the view's own settings object and handed back to it as the
        // value to match.
        passcodeView.setLocalPasscode(passcodeView.settings.getSavedLock());
        passcodeView.listener = new PasscodeView.PasscodeListener() {
            @Override
            public void onButtonClicked() {
                dismiss();
            }

            @Override
            public void onSuccess(String message) {
                // The dialog is dismissed before the vault opens, so the vault does not start
                // underneath the lock screen.
                dismiss();
                dismissCallback.openSelectedVault();
            }
        };
        return passcodeView;
    }
}
