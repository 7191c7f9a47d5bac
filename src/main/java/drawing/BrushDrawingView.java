/*
 * Draws touch strokes into an offscreen ARGB layer that onDraw copies to the screen. A stroke
 * begins on DOWN, grows on MOVE and is committed on UP. A brush stroke is previewed as a live path
 * until UP. An eraser stroke is drawn into the layer as it goes, so pixels clear at once. A magic
 * brush stamps its bitmaps at spaced points instead of building a path. Touches pass through until
 * drawingEnabled is set and the view has a size.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.magic.MagicBrushPack;
import palette.ColorPalette;

/** The brush layer: paints, erases or stamps a magic brush along the finger, while drawingEnabled. */
public class BrushDrawingView extends View {
    public ColorPalette palette;
    /**
     * While false, onTouchEvent returns false and the touch goes to views beneath.
     */
    public boolean drawingEnabled;
    public boolean eraserMode;
    /**
     * brushSize is also the half-size of magic stamps and their minimum spacing.
     */
    public float brushSize = 25;
    public float eraserSize = 50;
    public MagicBrushPack currentMagicBrush;
    public Bitmap layer;
    private Canvas layerCanvas;
    private final Path path = new Path();
    /**
     * strokePaint is null between strokes and during a magic stroke.
     */
    private Paint strokePaint;
    private float lastX, lastY;
    /**
     * The index keeps counting across strokes, so the stamp cycle continues rather than
     * restarting.
     */
    private int stampIndex;

    /** One drawn path with the paint it was drawn with. */
    public static class MosaicStroke {
        public final Path path;
        public final Paint paint;

        public MosaicStroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushSize(float size) {
        brushSize = size;
        eraserMode = false;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void setCurrentMagicBrush(MagicBrushPack pack) {
        currentMagicBrush = pack;
        eraserMode = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero size is skipped. An earlier layer is stretched into the new one, so a 500x500
        // drawing fills a 1000x500 layer.
        if (w > 0 && h > 0) {
            Bitmap old = layer;
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            if (old != null) layerCanvas.drawBitmap(old, null, new RectF(0, 0, w, h), null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) canvas.drawBitmap(layer, 0, 0, null);
        // Eraser strokes are already in the layer, so they get no preview.
        if (strokePaint != null && !eraserMode) canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || layerCanvas == null) return false;
        float x = event.getX(), y = event.getY();
        boolean magic = currentMagicBrush != null && !eraserMode;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                strokePaint = magic ? null : newPaint();
                if (magic) stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (magic) {
                    // lastX and lastY update only after a stamp, so distance builds from the last
                    // stamp. With brushSize 25 and 10 px moves, the 10 and 20 px moves are skipped
                    // and the 30 px move stamps.
                    if (Math.hypot(x - lastX, y - lastY) < brushSize) return true;
                    stamp(x, y);
                } else {
                    path.lineTo(x, y);
                    // The whole path is redrawn with CLEAR on each move, which clears the same
                    // pixels again.
                    if (eraserMode) layerCanvas.drawPath(path, strokePaint);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Commits a brush path; magic strokes have no paint and add nothing here.
                if (strokePaint != null) layerCanvas.drawPath(path, strokePaint);
                path.reset();
                strokePaint = null;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraserMode) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // palette must be set and selectedIndex valid. alpha runs 0 to 1, so 0.5 becomes 127.
            ColorPalette.ColorEntry entry = palette.entries.get(palette.selectedIndex);
            paint.setStrokeWidth(brushSize);
            paint.setColor(entry.color);
            paint.setAlpha((int) (entry.alpha * 255));
        }
        return paint;
    }

    private void stamp(float x, float y) {
        // Stamps cycle through the list, so three stamps go 0, 1, 2, 0. An empty list makes the
        // modulo throw.
        Bitmap bitmap = currentMagicBrush.stamps.get(stampIndex++ % currentMagicBrush.stamps.size());
        // Each stamp is a square of side 2 × brushSize; 25 gives 50×50.
        float half = brushSize;
        layerCanvas.drawBitmap(bitmap, null, new RectF(x - half, y - half, x + half, y + half), null);
    }
}
