/*
 * Loads the photo named in the launch intent into a PhotoEditorView and wires every tool to it.
 * Brush, sticker and filter set editMode and call refreshEditor, which shows the matching panel;
 * mosaic, ratio and text instead open a dialog that gets this activity as host or a listener over
 * it, the first two working on a mutable copy of the current source bitmap. Save runs
 * SaveImageTask, which renders the view, writes a JPEG off the main thread and closes the editor
 * once it succeeds.
 */
package com.example.photogallery.photoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.features.mosaic.MosaicDialogFragment;
import com.example.photogallery.photoeditor.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.brushes.BrushAdapter;
import app.brushes.ColorAdapter;
import app.brushes.ColorPickListener;
import app.brushes.MagicBrushListener;
import app.editor.RatioDialogFragment;
import app.tools.EditMode;
import app.ui.ListFactory;
import app.ui.handlers.BitmapCallback;
import app.ui.handlers.BrushEraserSeekListener;
import app.ui.handlers.BrushSizeSeekListener;
import app.ui.handlers.ColorAlphaSeekListener;
import app.ui.handlers.FilterIntensitySeekListener;
import app.ui.handlers.StickerDialogListener;
import app.ui.handlers.StickerEventListener;
import app.ui.handlers.StickerOpacitySeekListener;
import app.ui.handlers.StickerPagerAdapter;
import drawing.BrushDrawingController;
import glview.FilterSurfaceView;
import imaging.BitmapBlur;
import palette.ColorPalette;
import texteditor.TextDialogFragment;

/**
 * The app's own photo editor for the file in the "path" extra: mosaic, ratio/background/border,
 * brush, stickers, text and filter intensity; Save writes the result to Downloads/Photo Gallery.
 */
public class EditImageActivity extends AppCompatActivity implements MosaicDialogFragment.ActivityHost,
        RatioDialogFragment.EditorHost, MagicBrushListener, ColorPickListener {
    public PhotoEditorView photoEditorView;
    /**
     * Starts as NONE; the panels and the brush layer's drawing flag follow it only after
     * refreshEditor runs, which onCreate does not call.
     */
    public EditMode editMode = EditMode.NONE;
    public BrushDrawingController brushDrawingController;
    public ColorPalette colorPalette = new ColorPalette();
    public SeekBar opacitySeekBar;
    public TextDialogFragment textDialogFragment;
    public View brushPanel, stickerPager, filterPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        photoEditorView = findViewById(R.id.photoEditorView);
        // decodeFile returns null when the extra is missing or the file cannot be decoded, and it
        // decodes the full image with no downsampling.
        photoEditorView.setImageSource(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        photoEditorView.listener = new StickerEventListener(this);
        // The brush view gets this same palette object, so onColorPicked's change to selectedIndex
        // is made on the palette the brush view holds.
        photoEditorView.brushDrawingView.palette = colorPalette;
        brushDrawingController = new BrushDrawingController(photoEditorView.brushDrawingView, new FilterSurfaceView(this));
        opacitySeekBar = findViewById(R.id.stickerOpacity);
        // Each seek bar gets its own listener holding this activity; filterIntensity and
        // filterStrength both get a FilterIntensitySeekListener.
        opacitySeekBar.setOnSeekBarChangeListener(new StickerOpacitySeekListener(this));
        ((SeekBar) findViewById(R.id.brushSize)).setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.eraserSize)).setOnSeekBarChangeListener(new BrushEraserSeekListener(this));
        ((SeekBar) findViewById(R.id.colorOpacity)).setOnSeekBarChangeListener(new ColorAlphaSeekListener(this));
        ((SeekBar) findViewById(R.id.filterIntensity)).setOnSeekBarChangeListener(new FilterIntensitySeekListener(this));
        ((SeekBar) findViewById(R.id.filterStrength)).setOnSeekBarChangeListener(new FilterIntensitySeekListener(this));
        RecyclerView colors = findViewById(R.id.brushColors);
        colors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(new ColorAdapter(this, this));
        RecyclerView brushes = findViewById(R.id.magicBrushes);
        brushes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brushes.setAdapter(new BrushAdapter(this, this));
        ViewPager pager = findViewById(R.id.stickerPager);
        pager.setAdapter(new StickerPagerAdapter(this));
        // Kept as a plain View since refreshEditor only toggles its visibility.
        stickerPager = pager;
        brushPanel = findViewById(R.id.brushPanel);
        filterPanel = findViewById(R.id.filterPanel);
        findViewById(R.id.toolMosaic).setOnClickListener(v -> openMosaic());
        findViewById(R.id.toolRatio).setOnClickListener(v -> openRatio());
        findViewById(R.id.toolBrush).setOnClickListener(v -> showTool(EditMode.BRUSH));
        findViewById(R.id.toolSticker).setOnClickListener(v -> showTool(EditMode.STICKER));
        findViewById(R.id.toolFilter).setOnClickListener(v -> showTool(EditMode.FILTER));
        findViewById(R.id.toolText).setOnClickListener(v -> openText());
        findViewById(R.id.imgClose).setOnClickListener(v -> onBackPressed());
        // Each tap starts a new task, since an AsyncTask instance cannot be executed twice.
        findViewById(R.id.imgSave).setOnClickListener(v -> new SaveImageTask(this).execute());
    }

    public void showTool(EditMode mode) {
        // A second tap on the active tool turns it off: BRUSH then BRUSH gives NONE, while BRUSH
        // then FILTER switches straight to FILTER.
        editMode = editMode == mode ? EditMode.NONE : mode;
        refreshEditor();
    }

    /** Shows the panel of the current tool; the brush layer takes touches only in brush mode. */
    public void refreshEditor() {
        // MOSAIC, RATIO, TEXT and NONE all hide the three panels, since only BRUSH, STICKER and
        // FILTER have one.
        brushPanel.setVisibility(editMode == EditMode.BRUSH ? View.VISIBLE : View.GONE);
        stickerPager.setVisibility(editMode == EditMode.STICKER ? View.VISIBLE : View.GONE);
        filterPanel.setVisibility(editMode == EditMode.FILTER ? View.VISIBLE : View.GONE);
        photoEditorView.brushDrawingView.drawingEnabled = editMode == EditMode.BRUSH;
    }

    public void openMosaic() {
        editMode = EditMode.MOSAIC;
        refreshEditor();
        MosaicDialogFragment dialog = new MosaicDialogFragment();
        // copy returns a new mutable ARGB_8888 bitmap, so the dialog can change its pixels while
        // the editor's source stays as it is.
        dialog.originalBitmap = photoEditorView.source.copy(Bitmap.Config.ARGB_8888, true);
        dialog.host = this;
        dialog.show(getSupportFragmentManager(), "MosaicDialogFragment");
    }

    public void openRatio() {
        editMode = EditMode.RATIO;
        refreshEditor();
        RatioDialogFragment dialog = new RatioDialogFragment();
        dialog.originalBitmap = photoEditorView.source.copy(Bitmap.Config.ARGB_8888, true);
        // Blurred from the source itself, not from the copy handed over above.
        dialog.blurredBitmap = BitmapBlur.blur(photoEditorView.source);
        dialog.editorHost = this;
        dialog.show(getSupportFragmentManager(), "RatioDialogFragment");
    }

    public void openText() {
        editMode = EditMode.TEXT;
        refreshEditor();
        // A fresh dialog on each tap replaces the one in the field.
        textDialogFragment = new TextDialogFragment();
        textDialogFragment.dismissListener = new StickerDialogListener(this);
        textDialogFragment.show(getSupportFragmentManager(), "TextEditorDialogFragment");
    }

    /** A brush colour: paint with it (no magic brush, no eraser). */
    @Override
    public void onColorPicked(String color) {
        // indexOf needs an exact string match and gives -1 for a colour not in
        // ListFactory.getColors().
        colorPalette.selectedIndex = ListFactory.getColors().indexOf(color);
        // Dropping the magic brush and eraser here means picking a colour always returns to plain
        // painting.
        photoEditorView.brushDrawingView.currentMagicBrush = null;
        photoEditorView.brushDrawingView.eraserMode = false;
    }

    /** Renders the edited photo and writes it as a new JPEG under Downloads/Photo Gallery. */
    public static class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final EditImageActivity activity;
        /**
         * A one-slot array, so the callback made in onPreExecute can hand the rendered bitmap to
         * doInBackground through a final field.
         */
        public final Bitmap[] bitmaps = new Bitmap[1];

        public SaveImageTask(EditImageActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, which then compresses whatever the
            // callback put in bitmaps[0].
            activity.photoEditorView.saveAsBitmap(new BitmapCallback(bitmaps, 1));
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The name comes from the current time to the second, with Locale.ENGLISH keeping the
            // digits ASCII whatever the device locale; two saves in one second get the same name
            // and the later one overwrites the earlier.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery"),
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
            // Creates Downloads/Photo Gallery and any missing parents; if they exist it does
            // nothing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100, the top of the 0 to 100 scale.
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // null tells onPostExecute that writing failed.
                return null;
            }
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                Toast.makeText(activity, "error saving image please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new file so galleries can list it; no callback
            // is used.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null, null);
            Toast.makeText(activity, "Image saved to the path " + path, Toast.LENGTH_LONG).show();
            // The editor closes only after a successful save; on failure it stays open for another
            // try.
            activity.finish();
        }
    }
}
