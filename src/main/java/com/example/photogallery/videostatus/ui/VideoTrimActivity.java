/*
 * Trims the video named in the "path" extra with an ffmpeg stream copy into a new timestamped
 * Trim_ file in Pictures/Photo Gallery. onCreate reads the range, fixes the output path, and wires
 * two buttons. The trim button starts a TrimTask, and the discard button opens a confirm dialog.
 * TrimTask passes the range to ffmpeg in seconds, sends progress to TrimProgressListener and sends
 * completion to DispatchAdapter. finishRunnable then opens SaveVideoFileActivity on the output
 * file and closes this screen.
 */
package com.example.photogallery.videostatus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import app.adapter.DispatchAdapter;
import app.gallery.ArgumentActionClickListener;
import app.media.listeners.DialogDismissListener;
import app.media.listeners.TrimProgressListener;
import app.media.listeners.TrimScanTask;
import app.ui.handlers.ActionClickListener;

/**
 * Trims the video in the "path" extra to ["start", "end"] ms (default: the whole video) into
 * Pictures/Photo Gallery, then previews the result.
 */
public class VideoTrimActivity extends AppCompatActivity {
    public static int REQUEST = 1;
    public SquareProgressBar squareProgressBar;
    public View actionLayout, animatedView;
    public Animation clickAnimation;
    public String outputPath, filePath, sourcePath;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The output goes out as the "videourl" extra, and finish() drops this screen from the back
     * stack.
     */
    public final Runnable finishRunnable = () -> {
        startActivity(new Intent(this, SaveVideoFileActivity.class).putExtra("videourl", outputPath));
        finish();
    };
    public TrimTask trimTask;
    public long startMs, endMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        sourcePath = getIntent().getStringExtra("path");
        startMs = getIntent().getLongExtra("start", 0);
        // duration() reads sourcePath, so it must be set first. The default is evaluated even when
        // "end" is present. If the metadata cannot be read, endMs becomes 0 and the trim length is
        // zero or negative.
        endMs = getIntent().getLongExtra("end", duration());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Photo Gallery");
        // The folder is created so ffmpeg can write into it; the result of mkdirs is ignored.
        folder.mkdirs();
        // The millisecond timestamp gives each trim its own file name. filePath keeps a copy for
        // reloadAfterDelete.
        outputPath = new File(folder, "Trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        filePath = outputPath;
        squareProgressBar = findViewById(R.id.squareProgressBar);
        actionLayout = findViewById(R.id.actionLayout);
        animatedView = findViewById(R.id.trim);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation);
        // Every tap builds and runs a fresh TrimTask.
        animatedView.setOnClickListener(v -> {
            new ActionClickListener(this).onClick(v);
            trimTask = new TrimTask();
            trimTask.execute();
        });
        findViewById(R.id.discard).setOnClickListener(v -> showDiscardDialog());
        // The post runs on the main looper after onCreate returns.
        handler.post(new TrimScanTask(this, 0));
    }

    /**
     * Reads the duration in milliseconds. Any failure gives 0: a bad path, or missing metadata,
     * where parseLong(null) throws.
     */
    long duration() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(sourcePath);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Cancel and no both go to DialogDismissListener with different codes; yes goes to
     * ArgumentActionClickListener with the dialog.
     */
    void showDiscardDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_back);
        dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 3));
        dialog.findViewById(R.id.yes).setOnClickListener(new ArgumentActionClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

    /** The discarded trim is gone: let the media store forget it. */
    public void reloadAfterDelete() {
        // Rescanning a path whose file is gone updates the media store's entry for it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
    }

    /** Runs the trim on ffmpeg; progress goes to the square bar, the result to DispatchAdapter.onComplete. */
    public class TrimTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // The listener gets the trim length in milliseconds as an int; start 2000 and end 7500
            // give 5500.
            Config.enableStatisticsCallback(new TrimProgressListener(VideoTrimActivity.this, (int) (endMs - startMs)));
            // The millisecond values become seconds: start 2000 becomes "2.0" and length 5500
            // becomes "5.5". -ss placed before -i seeks the input, "-c copy" avoids re-encoding
            // and -y overwrites. executeAsync returns at once, so this method ends before the trim
            // does, and the result arrives at DispatchAdapter.
            FFmpeg.executeAsync(new String[]{"-y", "-ss", String.valueOf(startMs / 1000.0), "-i", String.valueOf(sourcePath),
                    "-t", String.valueOf((endMs - startMs) / 1000.0), "-c", "copy", outputPath}, new DispatchAdapter(VideoTrimActivity.this));
            return null;
        }
    }
}
