/*
 * Starts DashboardActivity with the media permissions granted, clicks each tile and reads back the
 * Intent Robolectric recorded instead of opening the target screen. Beyond routing, it checks the
 * promotion that alternates on the collage tile on a real timer thread and that destroy ends that
 * thread. It also covers the permission request and folder creation when access is missing, the
 * dark-mode restart, the quit screen's rating routes and the vault's in-place security question.
 * Some tests sleep in real time, and the theme test resets the process-wide night mode it changes.
 */
package com.example.photogallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.gallery.TabActivity;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;
import com.example.photogallery.ui.vault.protect.ProtectActivity;
import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.adapter.SubscriptionDialogFragment;
import app.gallery2.AlbumsFragment;
import app.gallery2.AllPhotosFragment;

/** The home screen's targets, its permission request, the theme toggle, and the quit screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The media read permissions, granted up front by dashboard() and reported as granted in the
     * permission result test.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    private DashboardActivity dashboard() {
        // Permissions are granted before setup, so the dashboard's start-up already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static String clickAndNext(DashboardActivity dashboard, int id) {
        dashboard.findViewById(id).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Explicit Intents give their target class name, implicit ones such as the share chooser
        // have no component and give their action, and null means nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void eachTargetOpensItsScreen() {
        DashboardActivity dashboard = dashboard();
        assertEquals(TabActivity.class.getName(), clickAndNext(dashboard, R.id.btnVideos));
        // These static fields are set by the videos click and stay set for later tests in the same
        // process.
        assertEquals("videos", AlbumsFragment.albumSource);
        assertEquals("videos", AllPhotosFragment.mode);
        assertEquals(RecyclerBinActivity.class.getName(), clickAndNext(dashboard, R.id.btnRecycleBin));
        assertEquals(ProtectActivity.class.getName(), clickAndNext(dashboard, R.id.btnSecurity));
        assertEquals(StatusActivity.class.getName(), clickAndNext(dashboard, R.id.btnStatusMaker));
        assertEquals(ChooseWhatsapp.class.getName(), clickAndNext(dashboard, R.id.rlStatusSaver));
        assertEquals(Intent.ACTION_CHOOSER, clickAndNext(dashboard, R.id.rlShare));
        assertEquals(Intent.ACTION_VIEW, clickAndNext(dashboard, R.id.rlPrivacyPolicy));

        dashboard.findViewById(R.id.imgUpgrade).performClick();
        // The upgrade dialog is a fragment whose transaction commits on the main looper, so the
        // looper is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment") instanceof SubscriptionDialogFragment);
    }

    /** The store page the Collage tile opens once the given time since the Dashboard opened has passed. */
    private static String collageTileAt(DashboardActivity dashboard, long opened, long millis) throws InterruptedException {
        // Sleeps in real time until millis after opened, because the promotion changes on a Timer
        // thread, then idles so whatever that thread posted runs before the click. For example,
        // with millis 4000 and 1500 ms already spent it sleeps 2500 ms, and a moment already
        // passed sleeps 0.
        Thread.sleep(Math.max(0, opened + millis - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.btnCollageMaker).performClick();
        // The tile opens a store page whose data string ends with the promoted app's id.
        return shadowOf(dashboard).getNextStartedActivity().getDataString();
    }

    @Test
    public void collagePromotionSwapsEveryTenSecondsAndTheTileOpensTheOneShown() throws Exception {
        DashboardActivity dashboard = dashboard();
        long opened = System.currentTimeMillis();
        // At 4 s the first promotion is still shown and at 14 s, one swap later, the second is,
        // and each time the tile opens the one visible; the test therefore takes at least 14 s.
        assertTrue(collageTileAt(dashboard, opened, 4000).endsWith("=bgeraser.autobgremover.backgrounderaser.photoeditor.imagebackgroundchanger"));
        assertEquals(View.VISIBLE, dashboard.eraserPromo.getVisibility());
        assertTrue(collageTileAt(dashboard, opened, 14000).endsWith("=photogrid.collagemaker.photoeditor.piccollage.frame.layout.squarefit"));
        assertEquals(View.VISIBLE, dashboard.collagePromo.getVisibility());
    }

    @Test
    public void closingTheDashboardEndsItsPromotionTimer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // Threads alive before setup are recorded, so the new thread with the default
        // java.util.Timer name prefix is the dashboard's; get() fails the test if none was
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        // After the full teardown the timer thread has to end within 2 s.
        controller.pause().stop().destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void withoutMediaAccessAClickOnlyAsksForItAndTheGrantMakesTheFolders() {
        // Built without granting anything, unlike dashboard().
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btnPhotos).performClick();
        // The click starts no screen and only requests the permissions, with code 99.
        assertNull(StartChainTest.next(dashboard));
        assertEquals(99, shadowOf(dashboard).getLastRequestedPermission().requestCode);

        // 0 is PackageManager.PERMISSION_GRANTED for both; the grant must create the app's folder
        // under Downloads.
        dashboard.onRequestPermissionsResult(99, MEDIA, new int[]{0, 0});
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery").isDirectory());
    }

    @Test
    public void themeToggleRestartsTheDashboardInTheOtherMode() {
        DashboardActivity dashboard = dashboard();
        // The theme button opens a dialog whose toggle offers Dark Mode while the app is light.
        dashboard.findViewById(R.id.theme).performClick();
        TextView toggle = ShadowDialog.getLatestDialog().findViewById(R.id.dark_theme);
        assertEquals("Dark Mode", toggle.getText().toString());
        toggle.performClick();
        // The toggle switches the process-wide night mode, restarts the dashboard in a cleared
        // task and finishes this one.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dashboard.isFinishing());
        // The default night mode is static, so it is reset for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void backOpensQuitWhoseCancelAndRatingRoute() {
        DashboardActivity dashboard = dashboard();
        dashboard.onBackPressed();
        // Back starts QuitActivity instead of closing.
        assertEquals(QuitActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records that Intent, so the quit screen is built on its own.
        QuitActivity quit = Robolectric.buildActivity(QuitActivity.class).setup().get();
        RatingBar rating = quit.findViewById(R.id.rating_bar);
        // The rating bar acts as soon as it changes: 5 opens the store page, 2 opens a chooser
        // wrapping an Intent aimed at one mail app's package.
        rating.setRating(5f);
        Intent store = shadowOf(quit).getNextStartedActivity();
        assertEquals("market://details?id=com.example.photogallery.lyricalvideomaker", store.getDataString());
        rating.setRating(2f);
        Intent mail = shadowOf(quit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("com.google.android.gm", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        quit.findViewById(R.id.cancel).performClick();
        // Cancel returns to the dashboard and finishes the quit screen.
        assertEquals(DashboardActivity.class.getName(), shadowOf(quit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quit.isFinishing());
    }

    @Test
    public void vaultWithoutALockShowsTheSecurityQuestionInPlace() {
        DashboardActivity dashboard = dashboard();
        // With no lock set, the vault tile shows the security question fragment inside flPasscode
        // instead of starting a screen, and back hides that container again.
        dashboard.findViewById(R.id.btnGalleryVault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, dashboard.flPasscode.getVisibility());
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentById(R.id.flPasscode));
        dashboard.onBackPressed();
        assertEquals(android.view.View.GONE, dashboard.flPasscode.getVisibility());
    }
}
