/*
 * Robolectric tests drive the full-screen video player and the floating mini-player service
 * through their static player fields. Each test writes small files under Movies, launches the
 * activity or starts the service with list extras, idles the main looper, then asserts on the
 * shared player, its views and the intents started. Because the player, player view and foreground
 * flag are static, tearDown releases and clears them after every test so no player carries into
 * the next one. Control passes from the activity to the overlay-permission screen to the service,
 * and from the service's fullscreen button back to the activity.
 */
package com.example.photogallery.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aleezy.photogallery.lyricalvideomaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.player.ui.FavouriteDeselectListener;
import app.player.ui.FavouriteSelectListener;
import app.player.ui.PlayerControlClickListener;
import app.player.ui.PlayerTouchListener;
import app.player.ui.ServiceUtils;

/** The full-screen player and the floating mini-player service. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {
    /**
     * Robolectric's application, used to build intents and to read the shadowed system services
     * and the components each test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Release comes before nulling because the static player outlives the activity or service
        // object that made it; a later test would otherwise see this test's player and its item
        // count.
        if (ForegroundService.player != null) ForegroundService.player.release();
        ForegroundService.player = null;
        if (VideoPlayerActivity.player != null) VideoPlayerActivity.player.release();
        VideoPlayerActivity.player = null;
        // isForeground is static as well, so it is reset here to give every test the same starting
        // flag.
        VideoPlayerActivity.isForeground = false;
    }

    /**
     * Creates a 64-byte file under Movies in the emulated external storage and returns its
     * absolute path; mkdirs makes the folder on first use, and a second call with the same name
     * overwrites the file.
     */
    private static String video(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file.getAbsolutePath();
    }

    /**
     * Launches with flag 4, the path list, the item index and the start offset in milliseconds;
     * setup runs create, start and resume, and the looper idle lets posted work finish before any
     * assertion.
     */
    private VideoPlayerActivity launch(ArrayList<String> paths, int position, int positionMs) {
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("flag", 4)
                .putStringArrayListExtra("videoList", paths).putExtra("position", position).putExtra("currentPosition", positionMs);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheListAtTheGivenItemAndPosition() throws Exception {
        // Index 1 and 1500 ms: the player must hold both items, sit on the second one and report
        // exactly 1500 as its position.
        VideoPlayerActivity activity = launch(new ArrayList<>(Arrays.asList(video("a.mp4"), video("b.mp4"))), 1, 1500);
        assertEquals(2, VideoPlayerActivity.player.getMediaItemCount());
        assertSame(VideoPlayerActivity.player, VideoPlayerActivity.playerView.getPlayer());
        assertEquals(1, VideoPlayerActivity.player.getCurrentWindowIndex());
        assertEquals(1500, VideoPlayerActivity.player.getCurrentPosition());
        assertFalse(activity.isFinishing());
        // Back closes the player even when there is nothing to hand to the mini-player.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNullLastEntryEndsTheScreen() throws Exception {
        // A null as the last path ends the screen during launch, so isFinishing is already true
        // once setup returns.
        VideoPlayerActivity activity = launch(new ArrayList<>(Arrays.asList(video("a.mp4"), null)), 0, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verticalDragsSetVolumeOnTheRightAndBrightnessOnTheLeft() throws Exception {
        VideoPlayerActivity activity = launch(new ArrayList<>(Collections.singletonList(video("a.mp4"))), 0, 0);
        // Built on the activity so the listener reads that activity's screenWidth and overlay
        // views.
        VideoPlayerActivity.PlayerGestureListener gestures = activity.new PlayerGestureListener();
        float height = VideoPlayerActivity.playerView.getHeight();
        // Drags at three quarters of the width land on the volume side, drags at one quarter on
        // the brightness side.
        float right = activity.screenWidth * 0.75f, left = activity.screenWidth * 0.25f;

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, height, 0);
        gestures.onDown(down);
        // An upward drag of the full view height from the bottom edge must push music volume to
        // the stream maximum and show 100%.
        gestures.onScroll(down, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, right, 0, 0), 0, height);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100%", ((TextView) activity.findViewById(R.id.app_video_volume)).getText().toString());
        assertEquals(View.VISIBLE, activity.volumeBox.getVisibility());

        MotionEvent down2 = MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, left, height, 0);
        gestures.onDown(down2);
        // A half-height upward drag on the left side is expected to reach full brightness, 1.0 in
        // the window attributes.
        gestures.onScroll(down2, MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, left, height / 2, 0), 0, height / 2);
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, activity.brightnessBox.getVisibility());

        // Finger up applies a pending seek once and hides the overlays.
        activity.seeking = true;
        // The fields are set by hand to the state a pending seek leaves: target 2000 ms in window
        // 0.
        activity.seekTarget = 2000;
        activity.lastWindowIndex = 0;
        // The touch listener handles the ACTION_UP itself; afterwards the player sits at 2000 ms,
        // seeking is false, savedVolume is back to -1 and the volume box is gone.
        new PlayerTouchListener(activity, new GestureDetector(activity, gestures))
                .onTouch(VideoPlayerActivity.playerView, MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, left, 0, 0));
        assertEquals(2000, VideoPlayerActivity.player.getCurrentPosition());
        assertFalse(activity.seeking);
        assertEquals(-1, activity.savedVolume);
        assertEquals(View.GONE, activity.volumeBox.getVisibility());
    }

    /** The screen areas of the shown images and buttons under the view. */
    private static void controls(View view, List<Rect> found) {
        // Hidden subtrees are skipped whole, since isShown is false for any view under a hidden
        // ancestor.
        if (!view.isShown()) return;
        if (view instanceof ViewGroup) {
            // Groups only recurse, so areas come from leaf image views alone; an ImageButton
            // counts because it extends ImageView.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), found);
        } else if (view instanceof ImageView) {
            Rect area = new Rect();
            // getGlobalVisibleRect gives the clipped area in window coordinates, so rectangles
            // under different parents can be compared.
            view.getGlobalVisibleRect(area);
            found.add(area);
        }
    }

    @Test
    public void favouriteOrientationAndTheOneTimeIntro() throws Exception {
        VideoPlayerActivity activity = launch(new ArrayList<>(Collections.singletonList(video("a.mp4"))), 0, 0);
        // The favourite listeners are singletons that act on the activity's static views, so a
        // null view argument is enough.
        FavouriteSelectListener.INSTANCE.onClick(null);
        assertEquals(View.VISIBLE, VideoPlayerActivity.selectedFavouriteView.getVisibility());
        assertEquals(View.GONE, VideoPlayerActivity.selectFavouriteView.getVisibility());
        FavouriteDeselectListener.INSTANCE.onClick(null);
        assertEquals(View.GONE, VideoPlayerActivity.selectedFavouriteView.getVisibility());

        // Control code 4 requests landscape and shows the portrait button; code 3 turns the screen
        // back to portrait.
        new PlayerControlClickListener(activity, 4).onClick(null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.portraitButton.getVisibility());
        new PlayerControlClickListener(activity, 3).onClick(null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Controller visibility drives controllerVisible and the mini-player container together;
        // the intro container also shows while introStatus is not yet "1".
        VideoPlayerActivity.playerView.hideController();
        assertFalse(activity.controllerVisible);
        assertEquals(View.GONE, activity.miniPlayerContainer.getVisibility());
        VideoPlayerActivity.playerView.showController();
        assertTrue(activity.controllerVisible);
        assertEquals(View.VISIBLE, activity.miniPlayerContainer.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayerActivity.miniPlayerIntroContainer.getVisibility());
        // With the controller and the intro up, no control covers another.
        shadowOf(Looper.getMainLooper()).idle();
        List<Rect> controls = new ArrayList<>();
        controls(activity.getWindow().getDecorView(), controls);
        // Each pair is checked once, with j starting after i; Rect.intersects needs overlap of
        // positive area, so rectangles that only share an edge pass.
        for (int i = 0; i < controls.size(); i++) {
            for (int j = i + 1; j < controls.size(); j++) {
                assertFalse(controls.get(i) + " covers " + controls.get(j), Rect.intersects(controls.get(i), controls.get(j)));
            }
        }
        VideoPlayerActivity.playerView.hideController();
        // Once MY_PREFS holds introStatus "1", which the mini-player button writes (next test),
        // the intro stays hidden when the controller shows again.
        activity.getSharedPreferences("MY_PREFS", 0).edit().putString("introStatus", "1").commit();
        VideoPlayerActivity.playerView.showController();
        assertEquals(View.GONE, VideoPlayerActivity.miniPlayerIntroContainer.getVisibility());
    }

    @Test
    public void withoutOverlayPermissionItAsksThenStartsTheMiniPlayerAtTheLivePosition() throws Exception {
        // Without overlay permission the button must open the settings screen for a result instead
        // of starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        VideoPlayerActivity activity = launch(new ArrayList<>(Collections.singletonList(video("a.mp4"))), 0, 0);
        // The seek after launch checks that the service receives the live position of 3000 ms, not
        // the 0 from the launch intent.
        VideoPlayerActivity.player.seekTo(0, 3000);
        activity.miniPlayerButton.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.intent.getAction());
        assertEquals(12345, ask.requestCode);
        assertEquals("1", activity.getSharedPreferences("MY_PREFS", 0).getString("introStatus", ""));
        assertFalse(activity.isFinishing());

        // Permission is granted before the result arrives with result code 0, and the service must
        // still start with currentPosition 3000 as a long, then the activity finishes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(ask.intent, 0, null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals(3000L, service.getLongExtra("currentPosition", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withOverlayPermissionTheButtonHandsTheListToTheService() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        String path = video("a.mp4");
        VideoPlayerActivity activity = launch(new ArrayList<>(Collections.singletonList(path)), 0, 0);
        activity.miniPlayerButton.performClick();
        // With permission the activity's videoList goes straight out under pathList, with the item
        // index under position.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Collections.singletonList(path), service.getStringArrayListExtra("pathList"));
        assertEquals(0, service.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the service through create and onStartCommand (flags 0, start id 1) with a fixed
     * offset of 2000 ms; isForeground is cleared first so no player screen counts as in front.
     */
    private ForegroundService startService(ArrayList<String> paths, int position) {
        Intent intent = new Intent(app, ForegroundService.class).putStringArrayListExtra("pathList", paths)
                .putExtra("position", position).putExtra("currentPosition", 2000L);
        VideoPlayerActivity.isForeground = false;
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void theServiceShowsItsNotificationAndADraggableOverlay() throws Exception {
        ForegroundService service = startService(new ArrayList<>(Arrays.asList(video("a.mp4"), video("b.mp4"))), 1);
        // The service is expected to be in the foreground with the notification below, whose
        // content intent is set.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Raccoon Video player", shadowOf(notification).getContentTitle().toString());
        assertNotNull(notification.contentIntent);
        assertEquals(2, ForegroundService.player.getMediaItemCount());
        assertEquals(1, ForegroundService.currentIndex);
        assertEquals(2000, ForegroundService.player.getCurrentPosition());

        View view = ForegroundService.playerView;
        // Moving the finger by +60, +30 from the down point shifts the overlay's layout params by
        // the same amounts, and the ACTION_UP after it still toggles the controller whichever
        // state it was in.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 130, 0));
        assertEquals(60, service.layoutParams.x);
        assertEquals(30, service.layoutParams.y);
        boolean controllerShown = ForegroundService.playerView.isControllerVisible();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 160, 130, 0));
        assertNotEquals(controllerShown, ForegroundService.playerView.isControllerVisible());
    }

    @Test
    public void fullscreenReopensThePlayerAtTheCurrentItemAndCloseStops() throws Exception {
        ForegroundService service = startService(new ArrayList<>(Arrays.asList(video("a.mp4"), video("b.mp4"))), 0);
        // Another screen plays a new list while the service runs: the index follows it.
        ArrayList<String> other = new ArrayList<>(Arrays.asList(video("c.mp4"), video("d.mp4"), video("e.mp4")));
        // startPlayback is static, so it replaces the running player's list and moves currentIndex
        // without the service instance.
        ForegroundService.startPlayback(other, 2, 0);
        assertEquals(2, ForegroundService.currentIndex);
        assertEquals(3, ForegroundService.player.getMediaItemCount());

        // Fullscreen sends the current list and index to VideoPlayerActivity and releases the
        // service's player, leaving the static field null.
        service.fullscreen.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(other, open.getStringArrayListExtra("videoList"));
        assertEquals(2, open.getIntExtra("position", -1));
        assertNull(ForegroundService.player);

        ForegroundService second = startService(new ArrayList<>(Collections.singletonList(video("a.mp4"))), 0);
        // Close on a fresh service also ends playback and drops its floating view reference.
        second.close.performClick();
        assertNull(ForegroundService.player);
        assertNull(second.floatingView);
    }

    @Test
    public void isServiceRunningCountsOnlyAForegroundService() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ForegroundService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(info));
        assertFalse(ServiceUtils.isServiceRunning(app, ForegroundService.class));
        info.foreground = true;
        assertTrue(ServiceUtils.isServiceRunning(app, ForegroundService.class));
    }
}
