/*
 * Plays one video from the "uri" extra with ExoPlayer. The player is built and started in onCreate
 * and released in onDestroy.
 */
package com.example.photogallery.videostatus.ui.whatsapp;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/** Plays one status video given as a content URI in the "uri" extra. */
public class StatusVideoPlayer extends AppCompatActivity {
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_video_player);
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.videoView)).setPlayer(player);
        // Uri.parse throws on null, so the "uri" extra must be present.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(getIntent().getStringExtra("uri"))));
        player.prepare();
        // Playback starts as soon as preparation completes.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the decoder and threads; the player cannot be used afterwards.
        player.release();
    }
}
