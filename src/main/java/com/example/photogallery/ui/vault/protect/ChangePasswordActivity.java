/*
 * Shows a passcode view that is built in code and added to the frame container, and closes the
 * screen as soon as that view reports a confirmed passcode. Failed and created events, and the
 * dismiss callback, do nothing.
 */
package com.example.photogallery.ui.vault.protect;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.vault.passcode.PasscodeView;

import listener.DismissCallback;

public class ChangePasswordActivity extends AppCompatActivity implements DismissCallback {

    public FrameLayout fragmentContainer;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        context = this;
        fragmentContainer = findViewById(R.id.flFragment);
        // The view is created with no attribute set, so the layout only has to supply the empty
        // frame that holds it.
        PasscodeView passcodeView = new PasscodeView(context, null);
        passcodeView.listener = new PasscodeView.PasscodeListener() {

            @Override
            public void onPasscodeConfirmed(String passcode) {
               finish();
            }

            @Override
            public void onPasscodeFailed() {
            }

            @Override
            public void onPasscodeCreated(String passcode) {
            }
        };
        fragmentContainer.addView(passcodeView);
    }


    @Override
    public void onDismissed() {
    }
}
