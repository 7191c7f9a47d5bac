// Stand-in for the app-open ad manager (AdMob app-open ads, not served) that AppOpenCallback drives:
// the shown ad, the static flags it resets, and prepareAds, which loads nothing here.
package com.example.photogallery.ads;

public class OpenManager {
    public static boolean adsDisabled;
    public static boolean loadOnStartEnabled;
    public static boolean appOpenEnabled;

    public Object appOpenAd;

    public void prepareAds() {
    }
}
