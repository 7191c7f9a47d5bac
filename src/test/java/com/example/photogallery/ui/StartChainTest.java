/*
 * Drives the app's first-run screens under Robolectric and checks two things for each one: which
 * screen it starts next, and what it writes to the "gallery" preferences. Each test builds one
 * activity and advances the paused main looper by whole seconds through idle, so timed fetches and
 * delays fire, then reads the started intent through next. The "privacy_policy" and "permissions"
 * flags one step stores are what later screens route by, so tests commit them directly to reach
 * each branch. offline removes the active network so screens that fetch take their failure path at
 * once.
 */
package com.example.photogallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.startup.InitializationProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.photoeditor.activities.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start-up chain: app start, splash routing, consent, permission gate and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * The application Robolectric creates for the test; the first test casts it to PhotoApp, so it
     * must be of that type.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The private preferences file the screens read and write; tests read it to see what a screen
     * stored and write it to steer where the next screen routes.
     */
    private final SharedPreferences gallery = app.getSharedPreferences("gallery", Context.MODE_PRIVATE);

    private static void idle(long seconds) {
        // Moves the main looper's clock forward and runs every post due by then, so idle(6) fires
        // delays up to six seconds; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next screen of the app that the activity started, past the system's permission dialog. */
    static String next(android.app.Activity activity) {
        // Each call removes the intent it returns, so a later next on the same activity sees only
        // starts that came after.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component, such as the permission dialog's, is skipped; the loop
        // ends at the first intent naming a class or when the queue runs dry.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Null means the activity started no screen of the app.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks report no connection, which the tests
        // below show the splash and welcome screens treat as a failed fetch.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void appStartsUnpaidAndTriesTheAppOpenAdOnForeground() {
        PhotoApp photoApp = (PhotoApp) app;
        // Creates the androidx start-up provider and attaches it as it would be at process start,
        // so its initializers run; the authority is the package name plus ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Launching an activity brings the process to the foreground, the event the ad loader
        // answers.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // One second lets the ad request be made and fail, after which loading is back to false
        // and appOpenAd stays null.
        idle(1);
        assertTrue(PhotoApp.adsEnabled);
        assertNotNull(PhotoApp.diskCache);
        // The process came to the foreground: the loader asked for an ad, none came, and it may ask again.
        assertNotNull(photoApp.adManager);
        assertFalse(photoApp.adManager.loading);
        assertNull(photoApp.adManager.appOpenAd);
    }

    @Test
    public void splashWaitsForTheFetchThenOpensConsentOrWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After six seconds the fetch has finished and its flags are stored, but routing has not
        // happened yet.
        idle(6);
        assertNull(next(splash));
        // The fetched flags, activated, are stored on the first run, before the welcome screen sets any defaults.
        assertTrue(gallery.getBoolean("OPEN_ADMOB", false));
        assertTrue(gallery.getBoolean("SPLASH_ADS", false));
        // Two more seconds, eight in all, reach the routing; with no "privacy_policy" flag stored,
        // the consent screen comes next.
        idle(2);
        assertEquals(PrivacyPolicyFragment.class.getName(), next(splash));

        // commit writes synchronously, so the flag is in place before the second splash reads it.
        gallery.edit().putBoolean("privacy_policy", true).commit();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent already given, the same eight seconds route to the welcome screen instead.
        idle(8);
        assertEquals(WelcomeDialog.class.getName(), next(again));
    }

    @Test
    public void splashRoutesAtOnceWhenTheFetchFails() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle(0) is enough here: a failed fetch routes without the delay a successful one has.
        idle(0);
        assertEquals(PrivacyPolicyFragment.class.getName(), next(splash));
    }

    /** Back from the next screen must not land on a splash that ignores back. */
    @Test
    public void splashClosesOnceItHasRoutedAfterAFailedFetch() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        assertEquals(PrivacyPolicyFragment.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentNeedsTheTickThenStoresItAndAsksForPermissions() {
        PrivacyPolicyFragment screen = Robolectric.buildActivity(PrivacyPolicyFragment.class).setup().get();
        Button agree = screen.findViewById(R.id.agree_btn);
        // Agree stays disabled until the privacy checkbox is ticked.
        assertFalse(agree.isEnabled());
        ((CheckBox) screen.findViewById(R.id.cbPrivacy)).setChecked(true);
        assertTrue(agree.isEnabled());
        // One click stores the consent flag, starts the permission gate and finishes the consent
        // screen.
        agree.performClick();
        assertTrue(gallery.getBoolean("privacy_policy", false));
        assertEquals(PermissionsActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionGateAsksThenOpensTheDashboardOnceAllowed() {
        PermissionsActivity gate = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // The screen's own header is the only bar: the theme adds none.
        assertNull(gate.getSupportActionBar());
        // Allow raises a runtime permission request, which the shadow records; no screen starts
        // until the result arrives.
        gate.findViewById(R.id.btnAllow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        // The result must come back with this same code, 199, for the gate to handle it.
        assertEquals(199, request.requestCode);
        assertNull(next(gate));

        // Granting first means any permission check in the result handler sees the permissions as
        // held; the new int array is all zeros, and zero is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        gate.onRequestPermissionsResult(199, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(DashboardActivity.class.getName(), next(gate));
        assertTrue(gallery.getBoolean("permissions", false));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void welcomeCopiesTheConfigThenRevealsAgreeWhichRoutesByTheStoredFlags() {
        WelcomeDialog welcome = Robolectric.buildActivity(WelcomeDialog.class).setup().get();
        View buttons = welcome.findViewById(R.id.btnLayout);
        // After three seconds the fetched config has been copied into the preferences, while the
        // buttons are still hidden.
        idle(3);
        assertEquals("ca-app-pub-3940256099942544/9257395921",
                gallery.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_APPOPEN_IDS", null));
        assertEquals("admob", gallery.getString("AD_PREF", null));
        assertEquals(View.GONE, buttons.getVisibility());
        // Ten seconds in all bring the buttons up.
        idle(7);
        assertEquals(View.VISIBLE, buttons.getVisibility());

        // Each click reads the flags at that moment: no consent leads to the consent screen,
        // consent without permissions to the gate, both to the dashboard.
        welcome.agreeButton.performClick();
        assertEquals(PrivacyPolicyFragment.class.getName(), next(welcome));
        gallery.edit().putBoolean("privacy_policy", true).commit();
        welcome.agreeButton.performClick();
        assertEquals(PermissionsActivity.class.getName(), next(welcome));
        gallery.edit().putBoolean("permissions", true).commit();
        welcome.agreeButton.performClick();
        assertEquals(DashboardActivity.class.getName(), next(welcome));
    }

    @Test
    public void welcomeShowsAgreeAtOnceWhenOffline() {
        offline();
        WelcomeDialog welcome = Robolectric.buildActivity(WelcomeDialog.class).setup().get();
        // Offline, the buttons show without waiting out any delay.
        idle(0);
        assertEquals(View.VISIBLE, welcome.buttonLayout.getVisibility());
        // Nothing was copied, so AD_PREF is absent and the given default "" comes back.
        assertEquals("", gallery.getString("AD_PREF", ""));
    }
}
