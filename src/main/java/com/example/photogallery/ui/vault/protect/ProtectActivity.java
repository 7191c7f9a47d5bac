/*
 * Screen for vault protection options: fingerprint unlock, intruder capture and a link to the
 * unlock settings, with each flag kept in a preference store. On create it binds views, loads a
 * native ad, hides the upgrade and ad areas when ads are off, and sets both switches from the
 * stored flags before their listeners are attached. Turning either feature on needs ads to be off;
 * otherwise the switch is reset and a subscription dialog opens. Enabling fingerprint starts a
 * scan handled by a separate callback, and the camera permission result completes the intruder
 * switch.
 */
package com.example.photogallery.ui.vault.protect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.adapter.AdManager;
import app.adapter.SubscriptionDialogFragment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import fingerprint.FingerprintAuthCallback;
import fingerprint.FingerprintMessageRunnable;

import prefs.PreferenceStore;

public class ProtectActivity extends AppCompatActivity {
    public Context context;
    public ImageView upgradeImage;
    public RelativeLayout adViewLayout;
    public TemplateView templateView;
    public NativeAdLayout nativeAdLayout;

    public LinearLayout unlockSettingsLayout;
    public Switch fingerprintSwitch, intruderSwitch;
    public FrameLayout fingerprintFrame;

    public FingerprintManager fingerprintManager;
    public CancellationSignal cancelSignal;

    public TextView cancelText, errorText;
    public TextView adAreaText;

    public RelativeLayout fingerprintLayout, removeAdsLayout;
    public CardView backButton;

    public PreferenceStore settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ProtectActivity.this;
        setContentView(R.layout.activity_protect);

        adViewLayout = findViewById(R.id.ad_view);

        unlockSettingsLayout = findViewById(R.id.llUnlockSettings);
        fingerprintSwitch = findViewById(R.id.switchFingerPrint);
        intruderSwitch = findViewById(R.id.switchIntruder);
        fingerprintFrame = findViewById(R.id.flFingerPrint);
        cancelText = findViewById(R.id.txtCancel);
        errorText = findViewById(R.id.txtError);
        adAreaText = findViewById(R.id.tv_ad_area);

        fingerprintLayout = findViewById(R.id.fingerPrintLayout);
        removeAdsLayout = findViewById(R.id.removeAds);
        upgradeImage = findViewById(R.id.imgUpgrade);

        templateView = findViewById(R.id.template);
        nativeAdLayout = findViewById(R.id.fb_native_container);
        AdManager adManager = AdManager.getInstance(this);
        adManager.loadNativeAd(templateView, nativeAdLayout, R.layout.native_large_start, adViewLayout);

        backButton = findViewById(R.id.btnBack);

        settingsHelper = new PreferenceStore(context);



        // With ads on, the upgrade icon animates, and fillAfter keeps it in its end state once the
        // animation finishes.
        if (PhotoApp.adsEnabled) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation);
            anim.setFillAfter(true);
            upgradeImage.startAnimation(anim);
        }
        else {
            adAreaText.setVisibility(View.GONE);
            upgradeImage.setVisibility(View.GONE);
            }

        unlockSettingsLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, UnlockSettingsActivity.class);
            startActivity(intent);
        });

        // When ads are off the row is hidden. Its click listener is still set below, but a gone
        // view receives no clicks.
        if (!PhotoApp.adsEnabled) {
            removeAdsLayout.setVisibility(View.GONE);
        }

        removeAdsLayout.setOnClickListener(v -> new SubscriptionDialogFragment().show(ProtectActivity.this.getSupportFragmentManager(), "InAppDialogFragment"));

        backButton.setOnClickListener(v -> finish());

        // Without fingerprint hardware the row is hidden and the stored flag is forced off, so the
        // read below leaves the switch unchecked. A null manager skips this check and leaves the
        // stored flag as it is.
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null) {
            if (!fingerprintManager.isHardwareDetected()) {
                fingerprintSwitch.setChecked(false);
                fingerprintLayout.setVisibility(View.GONE);
                settingsHelper.setFingerprintEnabled(false);
            }
        }

        // No listener is attached yet, so these calls only show the stored state and write nothing
        // back.
        if (settingsHelper.isFingerprintEnabled()){
            fingerprintSwitch.setChecked(true);
        }else {
            fingerprintSwitch.setChecked(false);
        }

        if (settingsHelper.isIntruderEnabled()){
            intruderSwitch.setChecked(true);
        }else {
            intruderSwitch.setChecked(false);
        }

        // With ads on, the switch is reset and a subscription is offered. If the stored flag is
        // already on, true is simply stored again. Otherwise the hardware and enrolled
        // fingerprints are checked, and when a fingerprint exists a scan starts without the flag
        // being saved here. Unchecking stores false, and so does every reset made inside this
        // listener.
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (!PhotoApp.adsEnabled) {
                        if (!settingsHelper.isFingerprintEnabled()){
                            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                            if (fingerprintManager != null) {
                                if (!fingerprintManager.isHardwareDetected()) {
                                    // Resetting the switch here re-enters this listener with
                                    // false, which stores the flag as off.
                                    fingerprintSwitch.setChecked(false);
                                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    // No fingerprint enrolled yet: send the user to the system security settings
                                    fingerprintSwitch.setChecked(false);
                                    settingsHelper.setFingerprintEnabled(false);
                                    startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                                } else {
                                    // The frame shows the scan prompt and its cancel text. This
                                    // branch does not save the flag; it only starts
                                    // authentication.
                                    fingerprintFrame.setVisibility(View.VISIBLE);
                                    // No crypto object or handler is passed; with a null handler
                                    // callbacks arrive on the main looper. Cancel stops the scan.
                                    cancelSignal = new CancellationSignal();
                                    fingerprintManager.authenticate(null, cancelSignal, 0, new FingerprintAuthCallback(ProtectActivity.this), null);
                                }
                            }
                    }else {
                            // Reached only when the stored flag is already on, for example when
                            // the switch is checked again in code; the flag stays on.
                            settingsHelper.setFingerprintEnabled(true);
                        }
                    }else {
                        // The reset re-enters this listener with false and stores fingerprint as
                        // off before the subscription dialog opens.
                        fingerprintSwitch.setChecked(false);
                        new SubscriptionDialogFragment().show(ProtectActivity.this.getSupportFragmentManager(), "InAppDialogFragment");
                    }
                }else {
                    settingsHelper.setFingerprintEnabled(false);
                }
            }
        });

        intruderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (!PhotoApp.adsEnabled) {
                        // Without camera permission nothing is stored yet and the switch stays
                        // checked. onRequestPermissionsResult with request code 1 then sets the
                        // flag and the switch.
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                        settingsHelper.setIntruderEnabled(true);
                    }
                    }else {
                        intruderSwitch.setChecked(false);
                        new SubscriptionDialogFragment().show(ProtectActivity.this.getSupportFragmentManager(), "InAppDialogFragment");
                    }
                }else {
                    settingsHelper.setIntruderEnabled(false);
                }
            }
        });

        // Cancel stops a running scan, hides the frame and unchecks the switch, which stores
        // fingerprint as off through the listener. cancelSignal stays null until a scan has
        // started.
        cancelText.setOnClickListener(view -> {
            if (cancelSignal != null) {
                cancelSignal.cancel();
            }
            fingerprintFrame.setVisibility(View.GONE);
            fingerprintSwitch.setChecked(false);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the camera request made by the intruder switch. An empty result array, as
        // from an interrupted request, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                settingsHelper.setIntruderEnabled(true);
                intruderSwitch.setChecked(true);
            } else {
                settingsHelper.setIntruderEnabled(false);
                intruderSwitch.setChecked(false);
            }
        }
    }

    /**
     * Posts a message to this activity from any thread; the wrapping runnable runs on the UI
     * thread.
     */
    public static void postToUiThread(ProtectActivity activity, final String message) {
        activity.runOnUiThread(new FingerprintMessageRunnable(activity, message));
    }
}
