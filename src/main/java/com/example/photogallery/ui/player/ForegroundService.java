/*
 * Shows a video playlist in a draggable floating window drawn over other apps, kept alive as a
 * foreground service with a notification. onCreate builds the overlay window, inflates its layout,
 * wires the buttons and touch handling, and creates the static playerView and a first player.
 * onStartCommand then reads the playlist extras, posts the notification and calls startPlayback,
 * which replaces the static player with one built from the paths. startPlayback depends on
 * onCreate having set the static context and playerView. PlayerListener keeps currentIndex in step
 * with the player as it moves between items.
 */
package com.example.photogallery.ui.player;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.aleezy.photogallery.lyricalvideomaker.R;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import com.example.photogallery.ui.DashboardActivity;

import app.player.ui.PlayerLaunchClickListener;

public class ForegroundService extends Service {
    /**
     * Static so the static startPlayback can build players; after onCreate it holds the service
     * itself.
     */
    public static Context context;
    public static PlayerView playerView;


    public static SimpleExoPlayer player;

    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public ImageView close, fullscreen;
    public LinearLayout rootLayout;


    public List<String> pathList;
    public int startPosition;
    /**
     * Window index of the item now playing, shared with PlayerListener, which updates it on
     * transitions.
     */
    public static int currentIndex;


    public boolean running = true;


    /**
     * Copy of the last playlist passed to startPlayback, in the same order and including null
     * entries.
     */
    public static List<String> playlistPaths = new ArrayList<>();

    /**
     * startPos is a playlist index and positionMs an offset within that item; the old player is
     * released first, so if the entry at startPos is null no player is left afterwards.
     */
    public static void startPlayback(List<String> pathList, int startPos, int positionMs) {
        playlistPaths.clear();
        playlistPaths.addAll(pathList);

        if (player != null) {
            player.release();
            player = null;
        }

        // startPos must be within pathList, or get throws IndexOutOfBoundsException.
        if (pathList.get(startPos) != null) {

            SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(context).build();
            for (int i = 0; i < pathList.size(); i++) {
                String item;

                // A null entry is replaced by the entry after it, so [a, null, c] queues a, c, c
                // and keeps three windows, while a trailing null is skipped, so [a, null] queues
                // only a.
                if (pathList.get(i) != null) {
                    item = pathList.get(i);
                } else
                if (i + 1 < pathList.size()) {
                    item = pathList.get(i + 1);
                } else {
                    continue;
                }

                // Uri.encode percent-escapes the whole path, '/' included, before it is parsed
                // into the item's URI.
                MediaItem combinedMediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(item)));
                newPlayer.addMediaItem(combinedMediaItem);

            }


            player = newPlayer;
            // The listener is attached only after all items are added, so adding them triggers no
            // index updates.
            currentIndex = startPos;
            player.addListener(new PlayerListener());
            playerView.setPlayer(newPlayer);
            // Seeks by window index before prepare so loading starts at the requested item and
            // offset rather than at the first one.
            player.seekTo(startPos, positionMs);
            player.setPlayWhenReady(true);
            player.prepare();
            player.setPlayWhenReady(true);
        }


    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate() {
        super.onCreate();
        context = VideoPlayerActivity.appContext;


        int overlayType;
        // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_PHONE;
        }


        context = this;

        // for moving the picture on touch and slide
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // get LayoutParam object and specify layout
        // (LayoutParams.FLAG_NOT_FOCUSABLE) doesn't take key input focus
        // (LayoutParams.FLAG_KEEP_SCREEN_ON, FLAG_TURN_SCREEN_ON) keep the screen on
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Inflate the floating video layout
        floatingView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating_video, null);
        // With CENTER gravity, x and y are offsets from the screen centre, so 0,0 starts the
        // window in the middle.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;

        // specify the title of the layput
        layoutParams.setTitle("Load Average");

        WindowManager overlayWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        playerView = floatingView.findViewById(R.id.videoView);

        close = floatingView.findViewById(R.id.close);
        close.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        close.bringToFront();

        fullscreen = floatingView.findViewById(R.id.fullscreen);
        fullscreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen_black_24dp));
        fullscreen.bringToFront();


        rootLayout = floatingView.findViewById(R.id.rootLayout);

        // Placeholder player; onStartCommand calls startPlayback, which releases it and builds the
        // real one.
        player = new SimpleExoPlayer.Builder(context).build();
        fullscreen.setOnClickListener(new PlayerLaunchClickListener(this, 0));
        close.setOnClickListener(new PlayerLaunchClickListener(this, 1));

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // drag the overlay on move, toggle the player controls on release
        playerView.setOnTouchListener(new View.OnTouchListener() {
            // Window position and raw finger position captured at ACTION_DOWN; each move is
            // measured from them.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    // Returning true here claims the whole gesture, so this listener rather than
                    // the click listeners decides what a tap does.
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    // Every release toggles the controls, including the end of a drag.
                    case MotionEvent.ACTION_UP:


                        if (playerView.isControllerVisible())
                        {
                            playerView.hideController();

                        }
                        else {
                            playerView.showController();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Example: window at x=0, finger down at rawX 300 and now at 350 gives x =
                        // 0 + 50 = 50.
                        layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        // The overlay only moves when its layout params are pushed back to the
                        // WindowManager.
                        windowManager.updateViewLayout(floatingView, layoutParams);
                        return true;
                }
                return false;
            }
        });

        // add this View to the WindoLayout
        overlayWindowManager.addView(floatingView, layoutParams);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The pathList extra must be present, since startPlayback copies from it.
        pathList = intent.getStringArrayListExtra("pathList");
        currentIndex = intent.getIntExtra("position", 0);
        intent.getIntExtra("listingStatus", 0);
        // Math.toIntExact throws ArithmeticException if the long offset does not fit in an int,
        // about 24.8 days of milliseconds.
        startPosition = Math.toIntExact(intent.getLongExtra("currentPosition", 0));

        MediaController mediaController = new MediaController(this);

        String channelId = "ForegroundServiceChannel";
        // Notification channels exist only from Android O; earlier releases use the builder
        // without one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(this, DashboardActivity.class);
        // Tapping the notification opens DashboardActivity; FLAG_IMMUTABLE stops other apps
        // filling in this intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId);
        notification.setContentTitle("Raccoon Video player");
        notification.setContentText("Video playing Over Apps");
        notification.setSmallIcon(R.drawable.exo_notification_small_icon);
        notification.setContentIntent(pendingIntent);
        // Makes the service foreground under notification id 1 before playback begins.
        startForeground(1, notification.build());
        // startPlayback replaces player and adds the PlayerListener to the new instance.
        startPlayback(pathList, currentIndex, startPosition);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static, so it reads the static player and playlistPaths rather than a service instance.
     */
    public static class PlayerListener implements Player.Listener {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {

            // Transitions caused by changes to the playlist are ignored; others, such as
            // auto-advance or a seek to another item, refresh currentIndex.
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                currentIndex = player.getCurrentWindowIndex();
                String currentPath = playlistPaths.get(currentIndex);
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay is removed from the WindowManager and the reference cleared, so this block
        // runs once per view.
        if (floatingView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatingView);
            floatingView = null;
            stopService(new Intent(ForegroundService.this, ForegroundService.class));
        }
        // player is static, so releasing and clearing it here also affects later startPlayback
        // calls.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        running = false;
    }

}
