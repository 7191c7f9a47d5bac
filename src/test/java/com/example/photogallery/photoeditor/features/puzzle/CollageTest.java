/*
 * Drives the collage flow on Robolectric with native graphics. Test JPEGs are written into
 * external storage, then a picker activity is opened and idled so its albumList is filled. Rows,
 * grid cells and dialog items are clicked to check album and photo sorting, the selection strip
 * and the Next button. The picked paths travel in the SELECTED_PHOTOS extra to PuzzleViewActivity,
 * whose loads are waited out before its pieces, cells, stickers and exit dialog are checked, and
 * PuzzleLayout is also built directly. Every test relies on setUp making AsyncTask work run inline
 * and on idle() draining the paused main looper.
 */
package com.example.photogallery.photoeditor.features.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;
import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.shape.PetalShape;
import media.MediaStoreProvider;
import stickers.TextSticker;
import texteditor.TextDialogFragment;

/** The collage picker over photos in external storage, and the collage screen it leads to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    @Before
    public void setUp() {
        // Runs each AsyncTask's background work inline on the calling thread; with the paused
        // looper the result callbacks are still posted to the main thread, which is why the tests
        // call idle() after execute().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers MediaStoreProvider under the authority "media", so queries on that authority
        // reach it instead of failing to resolve.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Writes a solid-colour JPEG, width by 80 pixels, to folder/name under external storage,
     * creating the folder, and returns the file. The folder's last segment is what the album
     * assertions compare, e.g. "Pictures/Trip" shows up as album "Trip", and a wider image makes a
     * larger file for the size sorts.
     */
    private static File photo(String folder, String name, int width, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Runs every task queued on the paused main looper, including posted clicks and AsyncTask
     * results, before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PickImageActivity picker() {
        // setup() runs create, start and resume, and visible() attaches the window so views can be
        // laid out and touched; the idle then lets the album list fill before callers read
        // albumList.
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class).setup().visible().get();
        idle();
        return picker;
    }

    private static View row(ListView list, int position) {
        // A ListView only creates row views during layout, so it is measured and laid out at a
        // fixed 400 by 800 first; getChildAt then counts from the first visible row, which is row
        // 0 in a fresh layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return list.getChildAt(position);
    }

    /** A finger's tap on the screen at the middle of view. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, e.g. a 100 by 100 view at (10, 20) is tapped at (60,
        // 70).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the root view sends the touch through normal hit testing, so it
        // lands on whatever view is at that point; the click is posted on ACTION_UP and runs in
        // the idle that follows.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void picksPhotosFromAnAlbumAndOpensTheCollage() throws Exception {
        File a = photo("Pictures/Trip", "a.jpg", 100, Color.RED);
        File b = photo("Pictures/Trip", "b.jpg", 300, Color.BLUE);
        photo("DCIM/Camera", "c.jpg", 100, Color.GREEN);
        PickImageActivity picker = picker();
        // Albums start sorted by name, Camera before Trip; the photo in DCIM/Camera only serves to
        // make a second album.
        assertEquals(Arrays.asList("Camera", "Trip"), Arrays.asList(picker.albumList.get(0).name, picker.albumList.get(1).name));

        // Row 1 is Trip, which holds a and b.
        row(picker.albumListView, 1).performClick();
        assertEquals(View.VISIBLE, picker.photoGridView.getVisibility());
        assertEquals(2, picker.photoList.size());
        picker.findViewById(R.id.sort).performClick();
        // Position 2 of the sort dialog must put b ahead of a, an order that sorting by name would
        // not give.
        picker.sortDialog.getListView().performItemClick(null, 2, 2);
        assertEquals(b.getPath(), picker.photoList.get(0).path);

        // Lets the grid lay out its re-sorted cells so the taps below find them on screen.
        idle();
        // The two taps select b, then a, in the grid's new order.
        tap(picker.photoGridView.getChildAt(0));
        tap(picker.photoGridView.getChildAt(1));
        assertEquals(2, picker.selectedLayout.getChildCount());
        // A click on a strip thumbnail unselects it; removing the first one, b, leaves only a.
        picker.selectedLayout.getChildAt(0).performClick();
        assertEquals(1, picker.selectedPhotos.size());
        assertEquals(a.getPath(), picker.selectedPhotos.get(0).path);

        picker.findViewById(R.id.next).performClick();
        // Robolectric only records a started activity, so the Intent is read back instead of a new
        // screen being checked.
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(PuzzleViewActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(a.getPath()), collage.getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void albumsSortBySizeAndDate() throws Exception {
        photo("Pictures/Small", "s.jpg", 20, Color.RED);
        File big = photo("Pictures/Big", "b.jpg", 600, Color.BLUE);
        // Backdating the Big folder by 100 seconds makes Small the newer album while Big holds the
        // larger file, so the two sort modes give opposite orders.
        big.getParentFile().setLastModified(System.currentTimeMillis() - 100000);
        PickImageActivity picker = picker();
        // Mode 1 must put the larger Big first; execute() only runs the task, and the idle
        // delivers the re-sorted list.
        new photopicker.SortAlbumsTask(picker, 1).execute();
        idle();
        assertEquals("Big", picker.albumList.get(0).name);
        // Mode 2 must put the newer Small first.
        new photopicker.SortAlbumsTask(picker, 2).execute();
        idle();
        assertEquals("Small", picker.albumList.get(0).name);
        // Re-sorting keeps exactly the two albums in the adapter.
        assertEquals(2, picker.albumListView.getAdapter().getCount());
    }

    @Test
    public void theAlbumSortDialogSortsBySizeAndByDate() throws Exception {
        // By name A comes first, by size the big B, by date the newer A.
        photo("Pictures/B", "b.jpg", 600, Color.BLUE).getParentFile().setLastModified(System.currentTimeMillis() - 100000);
        photo("Pictures/A", "s.jpg", 20, Color.RED);
        PickImageActivity picker = picker();
        // Before any choice the name order puts A first.
        assertEquals("A", picker.albumList.get(0).name);
        picker.findViewById(R.id.sort).performClick();
        // Dialog position 2 puts the big B first; position 1 below puts the newer A back in front.
        picker.sortDialog.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("B", picker.albumList.get(0).name);
        picker.findViewById(R.id.sort).performClick();
        picker.sortDialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("A", picker.albumList.get(0).name);
    }

    @Test
    public void noPhotosMeansNoAlbums() {
        PickImageActivity picker = picker();
        assertTrue(picker.albumList.isEmpty());
        assertEquals(0, picker.albumListView.getAdapter().getCount());
        // With nothing picked the Next button stays disabled.
        assertFalse(picker.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void removingTheLastPickedPhotoEmptiesTheStrip() throws Exception {
        photo("Pictures/Trip", "a.jpg", 100, Color.RED);
        PickImageActivity picker = picker();
        row(picker.albumListView, 0).performClick();
        // addSelected is called directly instead of tapping the grid; one pick is enough to enable
        // Next.
        picker.addSelected(picker.photoList.get(0));
        assertTrue(picker.findViewById(R.id.next).isEnabled());
        // Removing the only pick empties the strip and the list and disables Next again.
        picker.selectedLayout.getChildAt(0).performClick();
        assertEquals(0, picker.selectedLayout.getChildCount());
        assertTrue(picker.selectedPhotos.isEmpty());
        assertFalse(picker.findViewById(R.id.next).isEnabled());
    }

    /**
     * Opens PuzzleViewActivity with the given paths in SELECTED_PHOTOS, as the picker's Next does,
     * then waits until its targets list is empty.
     */
    private static PuzzleViewActivity collage(File... photos) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) paths.add(photo.getPath());
        PuzzleViewActivity collage = Robolectric.buildActivity(PuzzleViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PuzzleViewActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", paths))
                .setup().visible().get();
        // A bounded wait of at most 100 rounds, about two seconds of real time: the sleep lets
        // work on other threads progress and idleFor advances the main looper's clock by 100 ms to
        // run what they posted. If targets never empties the method returns anyway and the
        // caller's assertions fail.
        for (int i = 0; i < 100 && !collage.targets.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return collage;
    }

    @Test
    public void collageShowsEachPhotoInASlantedCellOverABlurredBackground() throws Exception {
        PuzzleViewActivity collage = collage(photo("Pictures/Trip", "a.jpg", 100, Color.RED), photo("Pictures/Trip", "b.jpg", 100, Color.BLUE));
        assertEquals(2, collage.puzzleView.pieces.size());
        // Once the photos are in, the view's background must be set and the loading view hidden.
        assertNotNull(collage.puzzleView.getBackground());
        assertEquals(View.GONE, collage.loadingView.getVisibility());
        assertEquals(2, collage.puzzleLayout.cells.size());
        PetalShape left = collage.puzzleLayout.cells.get(0);
        // The first cell holds its own centre but not a point at the view's right edge, so it
        // covers only part of the width.
        assertTrue(left.containsPoint(left.getCenterX(), left.getCenterY()));
        assertFalse(left.containsPoint(collage.puzzleView.getWidth() - 1, left.getCenterY()));
    }

    @Test
    public void aLargePhotoIsScaledDownToTheScreenWidth() throws Exception {
        PuzzleViewActivity collage = collage(photo("Pictures/Trip", "a.jpg", 2000, Color.RED));
        assertEquals(1, collage.puzzleView.pieces.size());
        // A 2000-pixel-wide photo must come out no wider than deviceWidth.
        assertTrue(collage.puzzleView.pieces.get(0).getWidth() <= collage.deviceWidth);
    }

    @Test
    public void aPhotoThatCannotBeReadStillLetsTheCollageBuild() throws Exception {
        File photo = photo("Pictures/Trip", "a.jpg", 100, Color.RED);
        File broken = new File(photo.getParentFile(), "b.jpg");
        // A file with a .jpg name whose bytes are plain text, so it cannot be decoded as an image.
        Files.write(broken.toPath(), "not a photo".getBytes());
        PuzzleViewActivity collage = collage(photo, broken);
        // The failed load still clears its target, so collage() stops waiting, and both paths get
        // a piece.
        assertTrue(collage.targets.isEmpty());
        assertEquals(2, collage.puzzleView.pieces.size());
    }

    @Test
    public void fivePiecesGetFiveSeparateCellsInTwoRows() {
        PuzzleLayout layout = new PuzzleLayout(5);
        // Builds five cells in a 300 by 400 area without any activity.
        layout.build(300, 400, 0);
        assertEquals(5, layout.cells.size());
        for (PetalShape cell : layout.cells) {
            int holders = 0;
            for (PetalShape other : layout.cells) {
                // Counts the cells that hold this cell's centre; exactly one, the cell itself,
                // means no cell reaches over another's centre.
                if (other.containsPoint(cell.getCenterX(), cell.getCenterY())) holders++;
            }
            assertEquals(1, holders);
        }
        // The fifth cell's top must be below the first cell's bottom less 60, i.e. at most 60
        // units above it, which puts it in a lower row.
        assertTrue(layout.cells.get(4).getTop() > layout.cells.get(0).getBottom() - 60);
    }

    @Test
    public void textStickersAndTheExitQuestion() throws Exception {
        PuzzleViewActivity collage = collage(photo("Pictures/Trip", "a.jpg", 100, Color.RED));
        collage.findViewById(R.id.addText).performClick();
        idle();
        // The add-text button shows the editor as a dialog fragment under this tag; the idle
        // before commits that transaction.
        TextDialogFragment text = (TextDialogFragment) collage.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment");
        text.editText.setText("Hi");
        text.getView().findViewById(R.id.add_text_done).performClick();
        idle();
        // Done turns the typed text into a TextSticker on the puzzle view.
        assertEquals("Hi", ((TextSticker) collage.puzzleView.getStickers().get(0)).textStickerData.text);

        // Back asks before leaving, and the negative button keeps the activity open.
        collage.onBackPressed();
        collage.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(collage.isFinishing());
        collage.onBackPressed();
        AlertDialog exit = collage.exitDialog;
        // Confirming with the positive button both clears exitDialog and finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(collage.exitDialog);
        assertTrue(collage.isFinishing());
    }
}
