/*
 * Picasso target that collects loaded images into a list shared between callbacks. Once the
 * expected number has arrived, it fills the puzzle view. Each instance removes itself from
 * activity.targets when it finishes, whether the load succeeded or failed.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class PuzzleBitmapLoadCallback implements Target {
    public final PuzzleViewActivity activity;
    public final ArrayList<Bitmap> bitmaps;
    public final int expectedCount;

    public PuzzleBitmapLoadCallback(PuzzleViewActivity act, ArrayList<Bitmap> bitmaps, int expectedCount) {
        activity = act;
        this.bitmaps = bitmaps;
        this.expectedCount = expectedCount;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Scales down, keeping the aspect ratio, when either side exceeds activity.deviceWidth.
        // For example, 2000×1000 with deviceWidth 1000 gives factor 2 and a 1000×500 bitmap;
        // smaller images are kept unchanged.
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float scaleUp = Math.max(width / activity.deviceWidth, height / activity.deviceWidth);
        if (scaleUp > 1.0f) {
            width = width / scaleUp;
            height = height / scaleUp;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
        }
        bitmaps.add(bitmap);
        // A failed load adds an empty piece, so the count is still reached.
        if (bitmaps.size() == expectedCount) {
            // When the activity holds at least as many pieces as the layout needs, the whole list
            // is set at once. Otherwise bitmaps are added one per layout piece.
            if (activity.pieces.size() >= activity.puzzleLayout.getPieceCount()) {
                activity.puzzleView.setPieces(bitmaps);
            } else {
                // Fewer images than pieces: reuse the loaded bitmaps in turn
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); i++) {
                    // Two bitmaps for five pieces use indices 0, 1, 0, 1, 0.
                    activity.puzzleView.addPiece(bitmaps.get(i % bitmaps.size()));
                }
            }
        }
        // Drops the activity's reference to this target now that loading is done.
        activity.targets.remove(this);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // A failed load feeds a 1×1 ARGB_8888 bitmap, which is fully transparent, through the same
        // path.
        onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
