// Stand-in for the app's static interstitial-ad helper over AdMob, not rebuilt here: no ad shows, and
// the back variants close the current screen as they would once the ad is dismissed.
package app.adapter;

import android.app.Activity;

import com.example.photogallery.PhotoApp;

public final class InterstitialAds {
    public static void show() {
    }

    public static void showOnBack() {
        handleBackPressed();
    }

    public static void handleBackPressed() {
        Activity activity = PhotoApp.currentActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
