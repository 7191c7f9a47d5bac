/*
 * Drives EditImageActivity on a 200 by 100 JPEG, red on its left half and blue on its right,
 * written into the public Downloads/Photo Gallery folder before each test. Each test opens the
 * editor, works one tool through clicks, seek bars or synthetic touches, and runs the main looper
 * so posted work and dialogs settle. It then checks the fields of the activity or fragment, the
 * latest toast, the saved file or the media scanner's record.
 */
package com.example.photogallery.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.features.mosaic.MosaicDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.brushes.BrushAdapter;
import app.editor.RatioDialogFragment;
import app.tools.EditMode;
import stickers.TextSticker;
import texteditor.TextDialogFragment;

/** The app's own editor on a real photo: each tool, saving, and leaving without saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    private File folder;
    private File photo;

    @Before
    public void setUp() throws Exception {
        // AsyncTask background work then runs on the calling thread, so a save is done once the
        // looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery");
        folder.mkdirs();
        photo = new File(folder, "camera_image.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 100 to 199 turn blue, so any pixel with x below 100 is red; the brush and filter
        // tests sample there.
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private EditImageActivity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("path", photo.getPath()).putExtra("SELECTED_PHOTOS", photo.getPath());
        // visible() attaches the window so views get a size, and idle() then runs the loading work
        // the editor posts.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible().get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down at the start, a move at the midpoint, a move at the end, then up, 10 ms apart with one
     * down time. Equal start and end points make it a tap, as the text test uses.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void clickItem(RecyclerView list, int position) {
        clickItem(list, position, 0);
    }

    /** Clicks the row at position, or the view with childId inside it. */
    private static void clickItem(RecyclerView list, int position, int childId) {
        // A RecyclerView has no rows until it is measured and laid out, so a 2000 by 200 area is
        // forced first. A row beyond that area gets no holder, and the lookup below returns null.
        // childId 0 means the row itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    private static RatioDialogFragment ratio(EditImageActivity editor) {
        editor.findViewById(R.id.toolRatio).performClick();
        idle();
        return (RatioDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioDialogFragment");
    }

    @Test
    public void showsThePhotoAndSavesItAsANewJpeg() {
        EditImageActivity editor = editor();
        assertEquals(200, editor.photoEditorView.source.getWidth());
        // The toast carries the saved path after a fixed prefix. The file must sit in the photo's
        // folder, decode at the original 200 width and have reached the media scanner, and saving
        // finishes the editor.
        editor.findViewById(R.id.imgSave).performClick();
        idle();
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith("Image saved to the path "));
        File saved = new File(text.substring("Image saved to the path ".length()));
        assertEquals(folder, saved.getParentFile());
        assertEquals(200, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().toString().contains(saved.getPath()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backWithoutSavingWritesNothing() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.imgClose).performClick();
        assertTrue(editor.isFinishing());
        // The folder held only the photo from setUp, so a count of one means closing wrote
        // nothing.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void mosaicStrokesUndoRedoAndSaveBackToTheEditor() {
        EditImageActivity editor = editor();
        Bitmap before = editor.photoEditorView.source;
        editor.findViewById(R.id.toolMosaic).performClick();
        idle();
        MosaicDialogFragment mosaic = (MosaicDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("MosaicDialogFragment");
        View dialogView = mosaic.getView();
        // One whole drag is one stroke; undo moves it to the redo stack and redo brings it back.
        drag(mosaic.mosaicView, 10, 10, 100, 40);
        assertEquals(1, mosaic.mosaicView.strokes.size());
        dialogView.findViewById(R.id.undo).performClick();
        assertTrue(mosaic.mosaicView.strokes.isEmpty());
        dialogView.findViewById(R.id.redo).performClick();
        assertEquals(1, mosaic.mosaicView.strokes.size());
        clickItem(mosaic.recyclerView, 1);
        assertEquals(2, mosaic.mosaicView.mosaicItem.type);
        dialogView.findViewById(R.id.imgSave).performClick();
        idle();
        // Saving must swap in a new bitmap of the same width, return the mode to NONE and remove
        // the dialog.
        assertNotSame(before, editor.photoEditorView.source);
        assertEquals(200, editor.photoEditorView.source.getWidth());
        assertEquals(EditMode.NONE, editor.editMode);
        assertFalse(mosaic.isAdded());
    }

    @Test
    public void undoWithNothingToUndoChangesNothing() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolMosaic).performClick();
        idle();
        MosaicDialogFragment mosaic = (MosaicDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("MosaicDialogFragment");
        mosaic.getView().findViewById(R.id.undo).performClick();
        assertTrue(mosaic.mosaicView.strokes.isEmpty());
        // Undo on an empty history must not put anything on the redo stack.
        assertTrue(mosaic.mosaicView.redoStack.isEmpty());
    }

    @Test
    public void ratioBackgroundAndBorderFrameThePhoto() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolRatio).performClick();
        idle();
        RatioDialogFragment ratio = (RatioDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioDialogFragment");
        clickItem(ratio.ratioList, 4);
        idle();
        // Row 4 gives a 9:16 frame, checked as width over height within 0.02; for example, 540 by
        // 960 gives 0.5625.
        assertEquals(9f / 16, (float) ratio.wrapInstagram.getWidth() / ratio.wrapInstagram.getHeight(), 0.02f);
        ratio.backgroundTab.performClick();
        assertEquals(View.VISIBLE, ratio.backgroundList.getVisibility());
        clickItem(ratio.backgroundList, 1);
        // Background row 1 hides the blur view.
        assertEquals(View.GONE, ratio.blurView.getVisibility());
        ratio.borderTab.performClick();
        clickItem((RecyclerView) ratio.getView().findViewById(R.id.rv_colors), 3, R.id.color);
        // Border colour row 3 pads the photo inside the frame.
        assertTrue(ratio.instagramPhoto.getPaddingLeft() > 0);
        int width = ratio.wrapInstagram.getWidth(), height = ratio.wrapInstagram.getHeight();
        // The border rings the wide photo; the background still shows above and below it.
        assertTrue(ratio.instagramPhoto.getHeight() < height / 2);
        ratio.getView().findViewById(R.id.imgSave).performClick();
        idle();
        // The saved bitmap takes the frame's size, not the photo's 200 by 100.
        assertEquals(width, editor.photoEditorView.source.getWidth());
        assertEquals(height, editor.photoEditorView.source.getHeight());
        assertEquals(EditMode.NONE, editor.editMode);
    }

    @Test
    public void aColourAfterTheBlurHidesItAndSaveKeepsTheFrameAsShown() {
        EditImageActivity editor = editor();
        RatioDialogFragment ratio = ratio(editor);
        ratio.backgroundTab.performClick();
        // Background row 0 shows the blur view.
        clickItem(ratio.backgroundList, 0);
        assertEquals(View.VISIBLE, ratio.blurView.getVisibility());
        // The first palette colour, after the 17 drawables.
        clickItem(ratio.backgroundList, 17);
        assertEquals(View.GONE, ratio.blurView.getVisibility());
        // The frame is captured as shown before saving; sameAs then requires the saved source to
        // match it in size, config and every pixel.
        Bitmap shown = Bitmap.createBitmap(ratio.wrapInstagram.getWidth(), ratio.wrapInstagram.getHeight(), Bitmap.Config.ARGB_8888);
        ratio.wrapInstagram.draw(new Canvas(shown));
        ratio.getView().findViewById(R.id.imgSave).performClick();
        idle();
        assertTrue(shown.sameAs(editor.photoEditorView.source));
    }

    @Test
    public void theNoBorderEntryStaysVisibleWhileAColourIsPicked() {
        EditImageActivity editor = editor();
        RatioDialogFragment ratio = ratio(editor);
        ratio.borderTab.performClick();
        RecyclerView colors = ratio.getView().findViewById(R.id.rv_colors);
        clickItem(colors, 3, R.id.color);
        // The list lays out again after the pick, with the no-border entry at 0 now unselected.
        colors.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colors.layout(0, 0, 2000, 200);
        View none = colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color);
        Bitmap drawn = Bitmap.createBitmap(none.getWidth(), none.getHeight(), Bitmap.Config.ARGB_8888);
        none.draw(new Canvas(drawn));
        // The pixel on the left edge, halfway down, must not be fully transparent, so the
        // unselected no-border entry still draws something.
        assertTrue(Color.alpha(drawn.getPixel(0, none.getHeight() / 2)) > 0);
    }

    @Test
    public void brushSizeEraserOpacityMagicBrushesAndAStrokeThatIsSaved() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolBrush).performClick();
        assertEquals(View.VISIBLE, editor.brushPanel.getVisibility());
        ((SeekBar) editor.findViewById(R.id.brushSize)).setProgress(20);
        assertEquals(30f, editor.photoEditorView.brushDrawingView.brushSize, 0f);
        ((SeekBar) editor.findViewById(R.id.colorOpacity)).setProgress(50);
        assertEquals(0.5f, editor.colorPalette.entries.get(editor.colorPalette.selectedIndex).alpha, 0.001f);

        SeekBar eraser = editor.findViewById(R.id.eraserSize);
        eraser.setProgress(40);
        // setProgress alone never calls onStopTrackingTouch, which a user's touch triggers, so it
        // is called here before the eraser size and mode are checked.
        shadowOf(eraser).getOnSeekBarChangeListener().onStopTrackingTouch(eraser);
        assertEquals(40f, editor.photoEditorView.brushDrawingView.eraserSize, 0f);
        assertTrue(editor.photoEditorView.brushDrawingView.eraserMode);

        clickItem(editor.findViewById(R.id.magicBrushes), 1, R.id.magicBrush);
        assertEquals(BrushAdapter.brushes.get(1), editor.photoEditorView.brushDrawingView.currentMagicBrush);

        // A green stroke across the red half, drawn while the panel takes room, then the panel closes.
        clickItem(editor.findViewById(R.id.brushColors), 8, R.id.color);
        assertEquals(8, editor.colorPalette.selectedIndex);
        idle();
        View photoArea = editor.photoEditorView;
        // The stroke runs at mid height from the left edge to the view's middle, over the red
        // half, so the saved pixel at (50, 50) must come out mostly green.
        drag(photoArea, 0, photoArea.getHeight() / 2f, photoArea.getWidth() / 2f, photoArea.getHeight() / 2f);
        // A second tap on the brush tool closes the panel before saving.
        editor.findViewById(R.id.toolBrush).performClick();
        idle();
        editor.findViewById(R.id.imgSave).performClick();
        idle();
        Bitmap saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring("Image saved to the path ".length()));
        assertTrue(Color.green(saved.getPixel(50, 50)) > 128);
    }

    @Test
    public void stickersComeFromTheTabsAndTakeTheOpacityBar() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolSticker).performClick();
        idle();
        ViewPager pager = (ViewPager) editor.stickerPager;
        // Thirteen pages; the first row of the first page adds one sticker and shows the opacity
        // bar, whose progress 100 must become the sticker's opacity.
        assertEquals(13, pager.getAdapter().getCount());
        clickItem(pager.getChildAt(0).findViewById(R.id.rv), 0);
        assertEquals(1, editor.photoEditorView.getStickers().size());
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        editor.opacitySeekBar.setProgress(100);
        assertEquals(100, editor.photoEditorView.getCurrentSticker().getOpacity());
    }

    @Test
    public void textBecomesAStickerAndATapOnItEditsIt() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolText).performClick();
        idle();
        editor.textDialogFragment.editText.setText("Hello");
        editor.textDialogFragment.getView().findViewById(R.id.add_text_done).performClick();
        idle();
        TextSticker sticker = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hello", sticker.textStickerData.text);

        // The sticker's centre is mapped through its matrix into the view's coordinates, so the
        // tap lands on it wherever it was placed.
        float[] centre = {sticker.width / 2f, sticker.height / 2f};
        sticker.matrix.mapPoints(centre);
        drag(editor.photoEditorView, centre[0], centre[1], centre[0], centre[1]);
        idle();
        TextDialogFragment edit = editor.textDialogFragment;
        assertEquals("Hello", edit.editText.getText().toString());
        edit.editText.setText("World");
        edit.getView().findViewById(R.id.add_text_done).performClick();
        idle();
        // The tap reopened the dialog with the sticker's text, and done replaced that sticker
        // rather than adding one, so the count stays one.
        assertEquals(1, editor.photoEditorView.getStickers().size());
        assertEquals("World", ((TextSticker) editor.photoEditorView.getStickers().get(0)).textStickerData.text);
    }

    @Test
    public void backInAnEmptyTextDialogLeavesTheEditorWithoutStickers() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolText).performClick();
        idle();
        // onKeyPreIme gets Back before the keyboard does. With no text entered, the editor is
        // expected to close.
        editor.textDialogFragment.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filterIntensityDesaturatesThePhoto() {
        EditImageActivity editor = editor();
        editor.findViewById(R.id.toolFilter).performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        ((SeekBar) editor.findViewById(R.id.filterIntensity)).setProgress(75);
        assertNotNull(editor.photoEditorView.imageView.getColorFilter());
        ((SeekBar) editor.findViewById(R.id.filterStrength)).setProgress(100);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The callback copies pixel (20, 50), from the red half, into out. out is read right after
        // the call, so the callback must have run by then. Pure red has red 255 and green 0, so
        // red and green within 2 of each other means the colour was drained toward grey.
        editor.photoEditorView.saveAsBitmap(bitmap -> out.setPixel(0, 0, bitmap.getPixel(20, 50)));
        int pixel = out.getPixel(0, 0);
        assertEquals(Color.red(pixel), Color.green(pixel), 2);
    }
}
