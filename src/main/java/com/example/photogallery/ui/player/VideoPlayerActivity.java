/*
 * Plays a list of video paths full screen with ExoPlayer, and keeps the player, its view, the
 * lists and some views in static fields so that listeners and helper classes can reach them.
 * onCreate reads the launch intent; for flag 4 it rebuilds the player from the passed path list
 * and calls startPlayback, then wires the click, touch and player listeners. Touch gestures go
 * through PlayerGestureListener: a horizontal drag computes a seek target and shows it in the HUD,
 * a vertical drag on the right half sets music volume, and one on the left half sets window
 * brightness. When the user leaves, playback can be handed to ServiceUtils.startPlayback with the
 * current index, list and position, after which the player is released.
 */
package com.example.photogallery.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.adapter.AdManager;
import app.adapter.InterstitialAds;
import app.player.ui.FavouriteDeselectListener;
import app.player.ui.FavouriteSelectListener;
import app.player.ui.PlaybackStateListener;
import app.player.ui.PlayerControlClickListener;
import app.player.ui.PlayerTouchListener;
import app.player.ui.ServiceUtils;
import app.player.ui.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Much of the state is static so that the listener objects built in onCreate and the static
 * PlayerEventListener can read it; each new onCreate overwrites player, playerView and the static
 * views.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Set true in onCreate and onRestart, and false in onStop, onPause and onDestroy.
     */
    public static boolean isForeground;
    public ViewBinder hudController;
    /**
     * Updated by onConfigurationChanged to "landscape" or "portrait"; it starts as "portrait" to
     * match the orientation lock set in onCreate.
     */
    public String orientation = "portrait";
    public ImageView miniPlayerIntroView, miniPlayerButton, landscapeButton, portraitButton, fullscreenButton, halfscreenButton;
    public static ImageView selectFavouriteView, selectedFavouriteView;
    public static SimpleExoPlayer player;
    public static PlayerView playerView;
    /**
     * Paths in player order; for flag 4 it is rebuilt next to the media items so that entry i
     * matches window index i, which PlayerEventListener relies on.
     */
    public static List<String> videoList = new ArrayList<>();
    public static List<String> playlist = new ArrayList<>();
    /**
     * Taken from the intent, then kept equal to the player's current window index on item
     * transitions.
     */
    public static int playlistIndex;
    public RelativeLayout orientationLayout;
    public int currentPosition;
    /**
     * Read from the "flag" extra, default 0; only the values 3 and 4 change what onCreate loads.
     */
    public static int launchFlag;

    public static TemplateView adTemplateView, adTemplateView2;
    public static Context appContext;
    public static RelativeLayout miniPlayerIntroContainer;
    public RelativeLayout miniPlayerContainer, screenOrientationContainer;
    public LinearLayout fastForwardBox;
    public LinearLayout brightnessBox;
    public LinearLayout volumeBox;


    /**
     * Both in milliseconds; seekTarget is computed and shown during a horizontal drag.
     */
    public long seekTarget, seekStartPosition = 0;
    /**
     * -1 means no baseline yet; the first left-half vertical drag stores the window brightness
     * here.
     */
    public float savedBrightness = -1;
    /**
     * -1 means no baseline yet; the first right-half vertical drag stores the current music volume
     * here.
     */
    public int savedVolume = -1;
    public boolean seeking;

    public AudioManager audioManager;
    /**
     * Read once in onCreate; screenWidth decides whether a drag began on the right half.
     */
    public int maxVolume, screenWidth;

    public long duration = 0;
    public boolean controllerVisible;

    public int lastWindowIndex = 0;

    /**
     * Seeks to item index at timeStamp milliseconds before prepare(), so loading starts at that
     * spot; for example startPlayback(2, 15000) begins item 2 at 15 s. playerView and player must
     * already be set, because only the first pause is guarded against null.
     */
    public static void startPlayback(int index, int timeStamp) {
        playlistIndex = index;

        if (player != null) {
            player.setPlayWhenReady(false);
        }

        playerView.setPlayer(player);
        player.seekTo(playlistIndex, timeStamp);
        player.setPlayWhenReady(true);
        player.prepare();
        player.setPlayWhenReady(true);


    }

    @SuppressLint({"InvalidAnalyticsName", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Starts locked to portrait; the orientation buttons below get their own click listeners.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isForeground = true;
        // Keeps the display on during playback; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hudController = new ViewBinder(this);
        appContext = getApplicationContext();
        orientationLayout = findViewById(R.id.screenOrientationLayou);
        adTemplateView = findViewById(R.id.admob_native_template);
        adTemplateView2 = findViewById(R.id.admob_native_template2);
        player = new SimpleExoPlayer.Builder(this).build();
        fastForwardBox = findViewById(R.id.app_video_fastForward_box);
        brightnessBox = findViewById(R.id.app_video_brightness_box);
        volumeBox = findViewById(R.id.app_video_volume_box);
        selectFavouriteView = findViewById(R.id.selectFavourite);
        selectedFavouriteView = findViewById(R.id.selectedFavourite);
        RelativeLayout favouriteLayout = findViewById(R.id.favouriteLayout);
        miniPlayerIntroView = findViewById(R.id.miniPlayerIntro);
        miniPlayerIntroContainer = findViewById(R.id.miniPlayerIntroLayout);
        miniPlayerButton = findViewById(R.id.miniPlayer);
        miniPlayerContainer = findViewById(R.id.miniPlayerLayout);
        landscapeButton = findViewById(R.id.landscape);
        portraitButton = findViewById(R.id.potrait);
        playerView = findViewById(R.id.videoView);
        screenOrientationContainer = findViewById(R.id.screenOrientationLayout);
        fullscreenButton = findViewById(R.id.fullscreen);
        halfscreenButton = findViewById(R.id.halfscreen);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Fed touch events by PlayerTouchListener, attached to playerView further down.
        GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        Intent intent = getIntent();
        if (intent != null) {
            launchFlag = intent.getIntExtra("flag", 0);

            // Flag 3 only restores the index, list and position; it adds no media items to the
            // player.
            if (launchFlag == 3) {
                playlistIndex = intent.getIntExtra("position", 0);
                videoList.clear();
                videoList.addAll(intent.getStringArrayListExtra("videoList"));
                currentPosition = intent.getIntExtra("currentPosition", 0);
            }

        }


        // An IndexOutOfBoundsException while building the playlist ends the activity instead of
        // playing.
        try {
            if (launchFlag == 4) {
                playlistIndex = intent.getIntExtra("position", 0);
                currentPosition = intent.getIntExtra("currentPosition", 0);
                playlist.clear();
                playlist.addAll(intent.getStringArrayListExtra("videoList"));
                videoList.clear();
                // The first player is released and replaced, so the listeners added after this
                // block attach to the new instance.
                player.release();
                player = new SimpleExoPlayer.Builder(this).build();
                // Each non-null path becomes a media item and is copied to videoList, so both
                // lists stay the same length. A null entry adds the next path's item and records
                // null in videoList; a null last entry makes get(i + 1) throw, and the catch turns
                // that into finish().
                for (int i = 0; i < playlist.size(); i++) {
                    if (playlist.get(i) != null) {
                        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(playlist.get(i))));
                        player.addMediaItem(mediaItem);
                        videoList.add(playlist.get(i));
                    } else if ((i + 1) <= (playlist.size())) {
                        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(playlist.get(i + 1))));
                        player.addMediaItem(mediaItem);
                        videoList.add(null);

                    }
                }
                // Starts at the passed index and position, in milliseconds.
                startPlayback(playlistIndex, currentPosition);
            }

        } catch (IndexOutOfBoundsException e) {
            finish();
        }

        AdManager.loadAds(this);
        selectFavouriteView.setOnClickListener(FavouriteSelectListener.INSTANCE);
        selectedFavouriteView.setOnClickListener(FavouriteDeselectListener.INSTANCE);
        // Every control button shares the PlayerControlClickListener class; only the int code
        // passed with this tells the instances apart.
        miniPlayerButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        player.addListener(new PlayerEventListener());
        playerView.setControllerVisibilityListener(new PlaybackStateListener(this));
        halfscreenButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        fullscreenButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        portraitButton.setOnClickListener(new PlayerControlClickListener(this, 3));
        landscapeButton.setOnClickListener(new PlayerControlClickListener(this, 4));
        playerView.setOnTouchListener(new PlayerTouchListener(this, gestureDetector));
        AdManager.loadAds(this);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if ((!playWhenReady || playbackState != Player.STATE_READY) && !playWhenReady
                        && (!playWhenReady || playbackState != Player.STATE_READY) && !orientation.equals("portrait")) {
                    orientation.equals("landscape");
                }
            }
        });


    }

    /**
     * onDown sets scrollStarted, so the first onScroll of each gesture fixes the direction and the
     * half of the screen; later scroll events in that gesture reuse both choices.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean scrollStarted;
        public boolean startedOnRightHalf;
        public boolean seekingHorizontally;

        @Override
        public boolean onDown(MotionEvent e) {
            scrollStarted = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap toggles the controller according to controllerVisible, which this method sets
            // to true only when it shows the controller.
            if (controllerVisible) {
                playerView.hideController();
            } else if (!controllerVisible) {
                playerView.showController();
                controllerVisible = true;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent oldEvent, MotionEvent newEvent, float distanceX, float distanceY) {
            // The deltas are measured from the gesture's down event, not from the previous scroll,
            // so each event carries the whole drag so far; deltaY is positive when the finger
            // moves up.
            float oldX = oldEvent.getX();
            float deltaY = oldEvent.getY() - newEvent.getY();
            float deltaX = oldX - newEvent.getX();

            if (scrollStarted) {
                // The first scroll step chooses the direction: horizontal when |dx| >= |dy|, so a
                // tie counts as horizontal.
                seekingHorizontally = Math.abs(distanceX) >= Math.abs(distanceY);
                // The half is judged against the full screen width, not the view width.
                startedOnRightHalf = oldX > screenWidth * 0.5f;
                scrollStarted = false;
            }

            if (seekingHorizontally) {
                if (player.isPlaying()) {
                    // Dragging right gives a positive factor; for example, 540 px right on a 1080
                    // px view gives 0.5.
                    float factor = -deltaX / playerView.getWidth();

                    seeking = true;
                    seekStartPosition = player.getCurrentPosition();
                    duration = player.getDuration();
                    lastWindowIndex = player.getCurrentWindowIndex();
                    // The reach is at most 100 s and shrinks near the end. At 30 s into a 60 s
                    // clip, deltaMax is 30000, a factor of 0.5 gives a delta of 15000 and a target
                    // of 45000, and the HUD shows "+15s", "00:45/" and "01:00".
                    long deltaMax = Math.min(100000L, duration - seekStartPosition);
                    long delta = (long) (factor * deltaMax);
                    seekTarget = seekStartPosition + delta;
                    // Only the lower clamp rewrites delta, so the HUD then shows the real jump
                    // back to 0.
                    if (seekTarget > duration) {
                        seekTarget = duration;
                    } else if (seekTarget <= 0) {
                        seekTarget = 0;
                        delta = -seekStartPosition;
                    }
                    // The int division truncates toward zero: -1500 ms gives -1 and shows "-1s",
                    // while any drag under 1000 ms shows nothing.
                    int newPosInt =(int) (delta);

                    int seekSeconds = newPosInt/1000;
                    if (seekSeconds!=0) {
                        // Negative values carry their own minus sign; only positive ones get "+".
                        String seekDelta = seekSeconds <= 0 ? "" + seekSeconds : "+" + seekSeconds;
                        // hudController works on the view chosen by the last id() call, so each
                        // id() must come before the visible() or text() meant for that view.
                        hudController.id(R.id.app_video_fastForward_box);
                        hudController.visible();
                        hudController.id(R.id.app_video_fastForward);
                        hudController.text(seekDelta + "s");
                        hudController.id(R.id.app_video_fastForward_target);
                        hudController.text(formatTime(VideoPlayerActivity.this, seekTarget) + "/");
                        hudController.id(R.id.app_video_fastForward_all);
                        hudController.text(formatTime(VideoPlayerActivity.this, duration));
                    }
                    new Bundle().putString("Selected_Progress_Sliding_from_List  ", String.valueOf(123456));
                }
            } else {
                // Dragging up gives a positive factor; for example, 300 px up on a 1200 px view
                // gives 0.25.
                float factor = deltaY / playerView.getHeight();

                if (startedOnRightHalf) {
                    if (savedVolume == -1) {
                        // The baseline is captured once, and later events add the whole drag to
                        // it, so the volume follows the finger rather than building up step by
                        // step.
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (savedVolume < 0) {
                            savedVolume = 0;
                        }
                    }
                    playerView.showController();
                    controllerVisible = false;

                    final int deltaMax = maxVolume;
                    // With maxVolume 15 and factor 0.25, delta truncates to 3; a baseline of 5
                    // gives 8, and 8 / 15 * 100 = 53.3 shows "53%".
                    int delta = (int) (factor * deltaMax);
                    int newVolume = savedVolume + delta;
                    if (newVolume > deltaMax) {
                        newVolume = deltaMax;
                    } else if (newVolume < 0) {
                        newVolume = 0;
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

                    final int newVolumePercentage = (int) (1.0 * newVolume / maxVolume * 100);
                    String text = newVolumePercentage + "%";
                    // At 0 % the text reads "off" and the volume-off icon is used.
                    if (newVolumePercentage == 0) {
                        text = "off";
                    }

                    hudController.id(R.id.app_video_volume_icon);
                    int resId = newVolumePercentage == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_baseline_volume_up_24;

                    // The instanceof check keeps the cast from failing when the chosen view is not
                    // an ImageView.
                    if (hudController.view instanceof ImageView) {
                        ((ImageView) hudController.view).setImageResource(resId);
                    }


                    // The brightness box is hidden so that only the volume HUD shows.
                    hudController.id(R.id.app_video_brightness_box);
                    if (hudController.view != null) {
                        hudController.view.setVisibility(View.GONE);
                    }

                    hudController.id(R.id.app_video_volume_box);
                    hudController.visible();

                    hudController.id(R.id.app_video_volume_box);
                    hudController.visible();

                    hudController.id(R.id.app_video_volume);
                    hudController.text(text);
                    hudController.visible();

                    new Bundle().putString("Operation_Volume_Sliding_from_List  ", String.valueOf(123456));
                } else {
                    if (savedBrightness < 0) {
                        // A window that has never set screenBrightness reports a negative value,
                        // which becomes 0.5 here; values between 0 and 0.01 are raised to 0.01.
                        savedBrightness = getWindow().getAttributes().screenBrightness;
                        if (savedBrightness <= 0) {
                            savedBrightness = 0.5f;
                        } else if (savedBrightness < 0.01f) {
                            savedBrightness = 0.01f;
                        }
                    }
                    float startBrightness = savedBrightness;


                    hudController.id(R.id.app_video_brightness_box);
                    hudController.visible();
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    // The new brightness is the baseline plus the factor, kept within [0.01, 1];
                    // for example, 0.5 + 0.25 gives 0.75 and shows "75%".
                    attributes.screenBrightness = savedBrightness + factor;
                    if (attributes.screenBrightness > 1)

                    {
                        attributes.screenBrightness = 1;
                    } else if (attributes.screenBrightness < 0.01f) {
                        attributes.screenBrightness = 0.01f;
                    }
                    hudController.id(R.id.app_video_brightness);
                    hudController.text((int) (attributes.screenBrightness * 100) + "%");
                    getWindow().setAttributes(attributes);

                    new Bundle().putString("Selected_Brightness_Sliding_from_List  ", String.valueOf(123456));

                }
            }
            // Returns the superclass result for this event.
            return super.onScroll(oldEvent, newEvent, distanceX, distanceY);
        }


    }

    /**
     * Partial seconds are dropped; hours appear only when nonzero, so 3725000 ms gives "01:02:05"
     * and 45000 ms gives "00:45". String.format uses the default locale.
     */
    public static String formatTime(VideoPlayerActivity activity, long millis) {
        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * Static, so it works only through the static fields that onCreate sets, and they must be
     * non-null before items change.
     */
    public static class PlayerEventListener implements Player.Listener {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            // For any reason but a playlist change, playlistIndex is resynced and the favourite icons reset
            // to unselected. videoList must hold an entry at that index or get() throws.
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                playlistIndex = player.getCurrentWindowIndex();
                selectedFavouriteView.setVisibility(View.GONE);
                selectFavouriteView.setVisibility(View.VISIBLE);
                String currentVideo = videoList.get(playlistIndex);
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The ad template views are hidden when play is requested while the player is idle.
            if (playWhenReady && (playbackState == Player.STATE_IDLE)) {
                adTemplateView.setVisibility(View.GONE);
                adTemplateView2.setVisibility(View.GONE);
            } else {
                int orientation = appContext.getResources().getConfiguration().orientation;
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        isForeground = true;
        // On return, both orientation buttons are hidden.
        portraitButton.setVisibility(View.GONE);
        landscapeButton.setVisibility(View.GONE);

        // Playback resumes only when ForegroundService is not running and overlay permission is
        // granted.
        if (!ServiceUtils.isServiceRunning(this, ForegroundService.class)) {
            if (Settings.canDrawOverlays(this)) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses only if it is running; isForeground is cleared either way.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
        isForeground = false;
    }


    /**
     * Acts only when the player is playing and overlay permission is granted. The item index and
     * position are read from the player before it is paused and released. If the service
     * is already running, only the buttons are swapped.
     */
    public final void switchToMiniPlayer() {
        if (player.isPlaying()) {
            if (Settings.canDrawOverlays(appContext)) {
                if (!ServiceUtils.isServiceRunning(this, ForegroundService.class)) {
                    // ServiceUtils gets the index, the list and the position before the player is
                    // released below.
                    ServiceUtils.startPlayback(player.getCurrentWindowIndex(), videoList, player.getCurrentPosition(), getApplicationContext());
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        player.release();
                    }
                    finish();

                }
                fullscreenButton.setVisibility(View.GONE);
                halfscreenButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        switchToMiniPlayer();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, overlay permission is checked again on return. If granted,
        // playback is handed off as in switchToMiniPlayer, but without its isPlaying and
        // service-running checks; otherwise a toast asks the user to allow it.
        if (requestCode == 12345) {

            if (Settings.canDrawOverlays(this)) {
                ServiceUtils.startPlayback(player.getCurrentWindowIndex(), videoList, player.getCurrentPosition(), this);
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.release();
                }
                finish();
            } else {
                 Toast.makeText(this, "Please Allow App Overlay From settings Or click again",
                               Toast.LENGTH_SHORT).show();
            }

        }

    }
    @Override
    public void onBackPressed() {
        // A playing video is first handed to the mini-player when it can be.
        InterstitialAds.show();
        switchToMiniPlayer();
        // Runs whether or not the hand-off took place, so back always closes this screen.
        finish();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String orientation;
        // Other orientation values return early and leave the field as it was.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = "landscape";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = "portrait";
                break;
            default:
                return;
        }

        this.orientation = orientation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keep-screen-on flag is cleared only when a player exists.
        if (player != null) {
            player.release();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        isForeground = false;

    }

}
