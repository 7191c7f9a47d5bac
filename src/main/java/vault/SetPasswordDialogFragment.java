/*
 * Hosts a PasscodeView full-screen with no saved passcode passed in, so the view collects and
 * confirms a new one itself. When the view reports a confirmed passcode, the fragment sets the
 * lock type if none was set, closes, and then notifies callback. The view's button only closes the
 * fragment, and callback is not notified in that case.
 */
package vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.example.photogallery.ui.vault.passcode.PasscodeView;

import listener.DismissCallback;

/** Full-screen passcode creation (enter, confirm); the view stores it, and a first passcode makes it the lock. */
public class SetPasswordDialogFragment extends DialogFragment {
    /**
     * Must be set before a passcode is confirmed, since onPasscodeConfirmed calls it directly.
     */
    public DismissCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PasscodeView passcodeView = new PasscodeView(requireContext(), null);
        // Unlike the lock dialog, setLocalPasscode is never called here.
        passcodeView.listener = new PasscodeView.PasscodeListener() {
            @Override
            public void onButtonClicked() {
                dismiss();
            }

            @Override
            public void onPasscodeConfirmed(String passcode) {
                // Only a lock type of 0 is changed, to 1, and any other type already chosen is
                // kept.
                if (passcodeView.settings.getLockType() == 0) {
                    passcodeView.settings.setLockType(1);
                }
                dismiss();
                // onDismissed runs after dismiss, so the listener sees the fragment already
                // closing.
                callback.onDismissed();
            }
        };
        return passcodeView;
    }
}
