/*
 * Lets the user pick password or pattern unlock and change either one. The choice is stored as a
 * lock type, 1 for password and 2 for pattern. The startup code and both tab buttons restyle the
 * same views so that one panel shows and the other is dimmed. Picking the pattern needs ads to be
 * off and a value under the APPLOCKPASSWORD key; otherwise a subscription dialog or the pattern
 * reset screen opens. Vibration switches write straight to the preferences, and a back press shows
 * an interstitial that is loaded at the end of onCreate.
 */
package com.example.photogallery.ui.vault.protect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.adapter.AdManager;
import app.adapter.SubscriptionDialogFragment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.ui.vault.PatternResetActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import listener.DismissCallback;

import prefs.PreferenceStore;

import vault.SetPasswordDialogFragment;

public class UnlockSettingsActivity extends AppCompatActivity implements DismissCallback {

    public static final int DEFAULT_INT = 0;
    public RelativeLayout bottomLayout;

    public Context context;

    public LinearLayout patternLayout, passwordLayout;
    public LinearLayout btnPattern, btnPassword, btnChangePattern, btnChangePassword;

    public ImageView imgPattern, imgPassword;
    public TextView txtPattern, txtPassword;
    public View bottomLinePassword, bottomLinePattern;
    public CardView btnBack;

    public AdManager adManager;
    public PreferenceStore settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_settings);
        context = UnlockSettingsActivity.this;

        bottomLayout = findViewById(R.id.ll_bottom);

        patternLayout = findViewById(R.id.patternLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        btnPattern = findViewById(R.id.btnPattern);
        btnPassword = findViewById(R.id.btnPassword);

        btnChangePattern = findViewById(R.id.btnChangePattern);
        btnChangePassword = findViewById(R.id.btnChangePassword);

        imgPattern = findViewById(R.id.imgPattern);
        imgPassword = findViewById(R.id.imgPassword);

        txtPattern = findViewById(R.id.txtPattern);
        txtPassword = findViewById(R.id.txtPassword);

        Switch vibratePhonePassword = findViewById(R.id.switchVibratePhonePassword);
        Switch vibratePhonePattern = findViewById(R.id.switchVibratePhonePattern);

        bottomLinePassword = findViewById(R.id.bottomLinePassword);
        bottomLinePattern = findViewById(R.id.bottomLinePattern);

        btnBack = findViewById(R.id.btnBack);

        settingsHelper = new PreferenceStore(context);
        // Each switch reads its key with a default of false and writes every change back with
        // apply, which saves asynchronously.
        vibratePhonePassword.setChecked(settingsHelper.preferences.getBoolean("IsVibrationEnabledPassword", false));
        vibratePhonePassword.setOnCheckedChangeListener((v, on) -> settingsHelper.editor.putBoolean("IsVibrationEnabledPassword", on).apply());
        vibratePhonePattern.setChecked(settingsHelper.preferences.getBoolean("IsVibrationEnabledPattern", false));
        vibratePhonePattern.setOnCheckedChangeListener((v, on) -> settingsHelper.editor.putBoolean("IsVibrationEnabledPattern", on).apply());


        btnPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ads on, the pattern choice is blocked by the subscription dialog and the
                // stored lock type is left unchanged.
                if (!PhotoApp.adsEnabled) {
                    // Without a stored pattern the user has to create one first
                    if (settingsHelper.preferences.getString("APPLOCKPASSWORD", null)==null){
                    // The lock type is not changed on this path, so pattern is selected only by a
                    // later tap once a value exists.
                    startActivity(new Intent(context, PatternResetActivity.class));
                } else {
                    // The styling below repeats the pattern branch at the end of onCreate, so the
                    // two must be changed together.
                    settingsHelper.setLockType(2);
                    passwordLayout.setVisibility(View.GONE);
                    patternLayout.setVisibility(View.VISIBLE);

                    txtPattern.setTextColor(getColor(R.color.black));
                    txtPassword.setTextColor(getColor(R.color.standard_blue_dashboard));

                    txtPattern.setTextColor(getColor(R.color.black));
                    txtPassword.setAlpha(0.5f);
                    txtPattern.setAlpha(1f);

                    bottomLinePassword.setAlpha(0.5f);
                    bottomLinePattern.setAlpha(1f);

                    btnPattern.setAlpha(1f);
                    btnPassword.setAlpha(0.5f);


                }
                }else {
                    new SubscriptionDialogFragment().show(UnlockSettingsActivity.this.getSupportFragmentManager(), "InAppDialogFragment");
                }

                }
        });

        btnPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password needs no check: type 1 is stored at once, with no ad or
                // existing-password test. The styling repeats the password branch in onCreate.
                settingsHelper.setLockType(1);
                passwordLayout.setVisibility(View.VISIBLE);
                patternLayout.setVisibility(View.GONE);

                txtPattern.setTextColor(getColor(R.color.disabled_color));
                txtPassword.setTextColor(getColor(R.color.black));

                txtPattern.setTextColor(getColor(R.color.blue_ad_color));
                txtPassword.setAlpha(1f);
                txtPattern.setAlpha(0.5f);

                bottomLinePassword.setAlpha(1f);
                bottomLinePattern.setAlpha(0.5f);

                btnPattern.setAlpha(0.5f);
                btnPassword.setAlpha(1f);

            }
        });

        btnChangePattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same reset screen that the pattern tab uses when no pattern value is
                // stored yet.
                startActivity(new Intent(context, PatternResetActivity.class));
            }
        });

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports back through this activity's DismissCallback, whose
                // onDismissed is empty, so the screen is not refreshed after a password change.
                SetPasswordDialogFragment setPasswordDialogFragment = new SetPasswordDialogFragment();
                setPasswordDialogFragment.callback = UnlockSettingsActivity.this;
                setPasswordDialogFragment.show(UnlockSettingsActivity.this.getSupportFragmentManager(), "set password");
            }
        });

        btnBack.setOnClickListener(v -> finish());

        // Lock type 1 is the password; anything else shows the pattern settings
        if (settingsHelper.getLockType() == 1) {
            passwordLayout.setVisibility(View.VISIBLE);
            patternLayout.setVisibility(View.GONE);

            txtPattern.setTextColor(getColor(R.color.disabled_color));
            txtPassword.setTextColor(getColor(R.color.black));

            txtPattern.setTextColor(getColor(R.color.standard_blue_dashboard));
            txtPassword.setAlpha(1f);
            txtPattern.setAlpha(0.5f);

            bottomLinePassword.setAlpha(1f);
            bottomLinePattern.setAlpha(0.5f);

            btnPattern.setAlpha(0.5f);
            btnPassword.setAlpha(1f);

        } else {
            passwordLayout.setVisibility(View.GONE);
            patternLayout.setVisibility(View.VISIBLE);

            txtPattern.setTextColor(getColor(R.color.black));
            txtPassword.setTextColor(getColor(R.color.standard_blue_dashboard));

            txtPattern.setTextColor(getColor(R.color.black));
            txtPassword.setAlpha(0.5f);
            txtPattern.setAlpha(1f);

            bottomLinePassword.setAlpha(0.5f);
            bottomLinePattern.setAlpha(1f);

            btnPattern.setAlpha(1f);
            btnPassword.setAlpha(0.5f);
        }

            // The ad manager is fetched only after all views are wired. onBackPressed depends on
            // this field, and the interstitial is requested here so that it is ready to be shown
            // on back.
            adManager = AdManager.getInstance(this);
            adManager.loadNativeAd((TemplateView) findViewById(R.id.template), (NativeAdLayout) findViewById(R.id.fnNativeAd), R.layout.native_large_start, bottomLayout);
            adManager.loadInterstitialAd();

        }


    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish(); it depends on adManager, which is set at the end of onCreate.
        adManager.showInterstitialAd();
    }

    /**
     * The password dialog calls this when it closes; the empty body leaves this screen as it is.
     */
    @Override
    public void onDismissed() {
    }
}
