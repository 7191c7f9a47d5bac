/*
 * Starts a Picasso load per photo path into a callback that shares one bitmap list and knows the
 * total count, while a quarter-scale decode of the first photo goes to a background task that
 * blurs it. A text button opens the text dialog with a sticker listener over this activity, and
 * both close and system back raise a yes/no dialog whose listeners also hold this activity.
 */
package com.example.photogallery.photoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.features.puzzle.PuzzleLayout;
import com.example.photogallery.photoeditor.features.puzzle.PuzzleView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.ExitDialogListener;
import app.ui.handlers.LoadBlurBackgroundTask;
import app.ui.handlers.PuzzleBitmapLoadCallback;
import app.ui.handlers.PuzzleStickerDialogListener;
import background.BlurUtils;
import texteditor.TextDialogFragment;

/**
 * A collage of the photos in the "SELECTED_PHOTOS" extra, in slanted cells over a blurred copy of
 * the first one; text stickers can be added. Back asks before leaving.
 */
public class PuzzleViewActivity extends AppCompatActivity {
    public AlertDialog exitDialog;
    public PuzzleView puzzleView;
    public PuzzleLayout puzzleLayout;
    public List<String> pieces;
    /**
     * Picasso holds targets only weakly, so they are kept here to stop them being collected before
     * their loads finish.
     */
    public List<Target> targets = new ArrayList<>();
    public float deviceWidth;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_view);
        puzzleView = findViewById(R.id.puzzleView);
        loadingView = findViewById(R.id.loadingView);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The extra must hold at least one path: size() and get(0) below assume a non-null,
        // non-empty list.
        pieces = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        puzzleLayout = new PuzzleLayout(pieces.size());
        puzzleView.setPuzzleLayout(puzzleLayout);
        // One list for all callbacks, each told the expected total pieces.size().
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Picasso picasso = new Picasso.Builder(this).build();
        for (String path : pieces) {
            PuzzleBitmapLoadCallback target = new PuzzleBitmapLoadCallback(this, bitmaps, pieces.size());
            targets.add(target);
            picasso.load(new File(path)).into(target);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000×3000 photo comes
        // out 1000×750, enough for a blurred background.
        options.inSampleSize = 4;
        Bitmap first = BitmapFactory.decodeFile(pieces.get(0), options);
        new LoadBlurBackgroundTask(this, new BlurUtils.BlurSource(new BitmapDrawable(getResources(), first))).execute();
        findViewById(R.id.imgClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.addText).setOnClickListener(v -> {
            TextDialogFragment dialog = new TextDialogFragment();
            dialog.dismissListener = new PuzzleStickerDialogListener(this);
            dialog.show(getSupportFragmentManager(), "TextEditorDialogFragment");
        });
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Kept in the field, where the listeners given this activity can reach it; each back press
        // builds a new dialog.
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.exit_collage)
                .setPositiveButton(R.string.yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.no, new DismissDialogListener(this)).show();
    }
}
