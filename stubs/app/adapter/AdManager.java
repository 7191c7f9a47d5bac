// Stand-in for the app's ad facade over AdMob (interstitial, native and banner ads), which is not rebuilt here:
// it loads and shows nothing, and leaves each screen as a finished ad would.
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager init(Context context) {
        return instance;
    }

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public static void loadAds(Context context) {
    }

    public void initialize() {
    }

    public void prepare() {
    }

    public void resume() {
    }

    public void loadAds() {
    }

    public void loadAd() {
    }

    public void preload() {
    }

    public void refresh() {
    }

    public void onImageSaved() {
    }

    public void showAd() {
    }

    public void loadInterstitial() {
    }

    public void loadInterstitialAd() {
    }

    public void showInterstitial() {
    }

    public void showInterstitialAd() {
    }

    public void showNativeAd(TemplateView template, NativeAdLayout nativeAdLayout, int layoutId, RelativeLayout container) {
    }

    public void loadNativeAd(TemplateView template, NativeAdLayout nativeAdLayout, int layoutId, RelativeLayout container) {
    }

    public void loadBanner(ViewGroup container, boolean adaptive) {
    }

    public void showBanner(ViewGroup container, boolean adaptive) {
    }

    public void show() {
    }

    /** Back after the (absent) ad: the current screen closes. */
    public void handleBackPressed() {
        InterstitialAds.handleBackPressed();
    }
}
