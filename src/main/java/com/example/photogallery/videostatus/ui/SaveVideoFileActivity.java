/*
 * Full-screen player for a saved video whose location arrives in the "videourl" intent extra.
 * Navigation and share buttons all use ActivityClickListener and differ only by an index from 0 to
 * 5. Playback pauses in onPause and starts again in onResume, and completion and touch events go
 * to separate listener classes.
 */
package com.example.photogallery.videostatus.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.adapter.InterstitialAds;
import listeners.ActivityClickListener;
import app.media.listeners.VideoRestartListener;
import handlers.PlayerTouchListener;

public class SaveVideoFileActivity extends AppCompatActivity {

    public Activity activity;
    public RelativeLayout playingStatusLayout;
    public ImageView playPauseButton,backButton,whatsappButton,facebookButton,instaButton,moreButton;
    public String videoUrl = "";
    public VideoView videoView;

    @Override
    public void onBackPressed() {
    InterstitialAds.handleBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        backButton = findViewById(R.id.back);
        videoView = findViewById(R.id.videoview);
        playPauseButton = findViewById(R.id.play_pause);
        playingStatusLayout = findViewById(R.id.playing_status);
        whatsappButton = findViewById(R.id.whatsapp);
        facebookButton = findViewById(R.id.facebook);
        instaButton = findViewById(R.id.insta);
        moreButton = findViewById(R.id.more);

        activity = this;
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();

        Intent intent = getIntent();
        // videoUrl keeps its field value when the intent carries no extras.
        if (intent.getExtras() != null) {
            videoUrl = intent.getStringExtra("videourl");
        }


        // Index 0 is the back button and 1 the home card. Indexes 2 to 5 are assigned to the share
        // buttons below.
        backButton.setOnClickListener(new ActivityClickListener(this, 0));
        CardView homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new ActivityClickListener(this, 1));


        if (getIntent() != null) {

            // Any exception from parsing or setting the URI is only logged, so the screen still
            // opens without a playable source.
            try {
                videoView.setVideoURI(Uri.parse(videoUrl));
                playingStatusLayout.setVisibility(View.VISIBLE);
                videoView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Completion is handled by VideoRestartListener, and touches on the video go to
        // PlayerTouchListener.
        videoView.setOnCompletionListener(new VideoRestartListener(this));
        videoView.setOnTouchListener(new PlayerTouchListener(this));

        whatsappButton.setOnClickListener(new ActivityClickListener(this, 2));
        facebookButton.setOnClickListener(new ActivityClickListener(this, 3));
        instaButton.setOnClickListener(new ActivityClickListener(this, 4));
        moreButton.setOnClickListener(new ActivityClickListener(this, 5));
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the status layout made visible there is hidden again
        // here when playback starts.
        playingStatusLayout.setVisibility(View.GONE);
        videoView.start();
    }
}
