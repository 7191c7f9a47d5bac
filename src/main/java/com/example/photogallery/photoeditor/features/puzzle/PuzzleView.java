/*
 * Paints each loaded piece, in order, into the matching cell of the layout, cropped to fill it and
 * clipped to the cell's outline; the layout is rebuilt from the view size whenever that changes.
 */
package com.example.photogallery.photoeditor.features.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.shape.PetalShape;
import stickers.StickerView;

/** Draws each piece cropped into its cell of the layout, with stickers on top. */
public class PuzzleView extends StickerView {
    public PuzzleLayout puzzleLayout;
    public final List<Bitmap> pieces = new ArrayList<>();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        invalidate();
    }

    public void setPieces(List<Bitmap> bitmaps) {
        pieces.clear();
        pieces.addAll(bitmaps);
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        pieces.add(bitmap);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs setPuzzleLayout before the view is first sized; the 4 dp gap is turned into pixels
        // by the screen density.
        puzzleLayout.build(w, h, 4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only as many pieces as there are both bitmaps and cells, so cells without a bitmap
        // yet stay empty.
        for (int i = 0; i < pieces.size() && i < puzzleLayout.cells.size(); i++) {
            PetalShape cell = puzzleLayout.cells.get(i);
            Bitmap bitmap = pieces.get(i);
            RectF bounds = cell.getBounds();
            // Center-crop: bounds 400×300 over an 800×800 bitmap give scale max(0.5, 0.375) = 0.5,
            // a source of 800×600, and src (0, 100, 800, 700).
            float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            float w = bounds.width() / scale, h = bounds.height() / scale;
            Rect src = new Rect((int) ((bitmap.getWidth() - w) / 2), (int) ((bitmap.getHeight() - h) / 2),
                    (int) ((bitmap.getWidth() + w) / 2), (int) ((bitmap.getHeight() + h) / 2));
            canvas.save();
            canvas.clipPath(cell.buildPath());
            canvas.drawBitmap(bitmap, src, bounds, null);
            canvas.restore();
        }
    }
}
