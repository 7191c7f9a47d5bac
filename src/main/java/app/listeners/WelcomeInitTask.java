/*
 * Runs on the main thread after the config manager is activated. It copies the fetched ad settings
 * into local preferences, then decides when to reveal the welcome buttons. With ads disabled the
 * buttons appear at once; otherwise a native ad is shown, an ad load starts, and the buttons
 * appear 7 seconds later. WelcomeSuccessListener schedules this task 2 seconds after a successful
 * fetch, so with ads on the buttons show about 9 seconds after that.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.ui.WelcomeDialog;

import prefs.PrefsWriter;

public class WelcomeInitTask implements Runnable{
    public final WelcomeSuccessListener owner;

    public WelcomeInitTask(WelcomeSuccessListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Each of these five values is copied under the same key it has in the config manager,
        // with a commit after every put.
        this.owner.dialog.preferenceStore.editor.putString("MANDLEBROT_GALLERY_MESSAGE_KEY_INTERSTITIAL_IDS", this.owner.dialog.configManager.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_INTERSTITIAL_IDS")).commit();
        this.owner.dialog.preferenceStore.editor.putString("MANDLEBROT_GALLERY_MESSAGE_KEY_INTERSTITIAL_IDS_SPLASH", this.owner.dialog.configManager.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_INTERSTITIAL_IDS_SPLASH")).commit();
        this.owner.dialog.preferenceStore.editor.putString("MANDLEBROT_GALLERY_MESSAGE_KEY_APPOPEN_IDS", this.owner.dialog.configManager.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_APPOPEN_IDS")).commit();
        this.owner.dialog.preferenceStore.editor.putString("MANDLEBROT_GALLERY_MESSAGE_KEY_NATIVE_LARGE_IDS", this.owner.dialog.configManager.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_NATIVE_LARGE_IDS")).commit();
        this.owner.dialog.preferenceStore.editor.putString("MANDLEBROT_GALLERY_MESSAGE_KEY_ADAPTIVE_BANNER_IDS", this.owner.dialog.configManager.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_ADAPTIVE_BANNER_IDS")).commit();
        // AD_PREF is written through PrefsWriter directly into the preferences rather than through
        // the store's editor.
        PrefsWriter.putString(this.owner.dialog.preferenceStore.preferences, "AD_PREF", this.owner.dialog.configManager.getString("AD_PREF"));
        // Only a case-insensitive "true" turns the flag on, so "TRUE" counts and any other value
        // stores false.
        if (this.owner.dialog.configManager.getString("OPEN_ADMOB").equalsIgnoreCase("true")) {
            this.owner.dialog.preferenceStore.setOpenAdmob(true);
        } else {
            this.owner.dialog.preferenceStore.setOpenAdmob(false);
        }
        // The splash flag follows the same rule.
        if (this.owner.dialog.configManager.getString("SPLASH_ADS").equalsIgnoreCase("true")) {
            this.owner.dialog.preferenceStore.setSplashAds(true);
        } else {
            this.owner.dialog.preferenceStore.setSplashAds(false);
        }
        // PhotoApp.adsEnabled is read once here; when it is false the buttons show immediately and
        // no ad or delay is set up.
        boolean adsEnabled = PhotoApp.adsEnabled;
        if (!adsEnabled) {
            this.owner.dialog.buttonLayout.setVisibility(View.VISIBLE);
            this.owner.dialog.animationLayout.setVisibility(View.GONE);
        } else {
            if (adsEnabled) {
                WelcomeDialog dialog = this.owner.dialog;
                // The native ad goes into the dialog's template and ad views with topLayout passed
                // along, and loadAd is then started separately.
                dialog.adManager.showNativeAd(dialog.adTemplate, dialog.nativeAdView, R.layout.native_large_start, dialog.topLayout);
                this.owner.dialog.adManager.loadAd();
            }
            // A main-looper handler is stored on the dialog, so the delayed reveal below runs on
            // the UI thread, where view visibility can be changed.
            this.owner.dialog.delayedHandler = new Handler(Looper.getMainLooper());
            // Reveal the buttons after the ad has had time to show
            this.owner.dialog.delayedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.dialog.buttonLayout.setVisibility(View.VISIBLE);
                    owner.dialog.animationLayout.setVisibility(View.GONE);
                }
            }, 7000L);
        }
    }
}
