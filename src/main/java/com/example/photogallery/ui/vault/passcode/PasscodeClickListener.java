/*
 * Forwards any click on the view it is attached to as onButtonClicked on the PasscodeView's
 * current listener, and does nothing while no listener is set.
 */
package com.example.photogallery.ui.vault.passcode;

import android.view.View;

public class PasscodeClickListener implements View.OnClickListener {
    public final PasscodeView passcodeView;

    public PasscodeClickListener(PasscodeView view) {
        passcodeView = view;
    }

    @Override
    public void onClick(View v) {
        PasscodeView.PasscodeListener listener = passcodeView.listener;
        if (listener != null) {
            listener.onButtonClicked();
        }
    }
}
