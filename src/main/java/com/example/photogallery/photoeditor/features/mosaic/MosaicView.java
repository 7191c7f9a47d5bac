/*
 * Every gesture makes a fresh Path and Paint on down, extends the path on move, and on up pushes
 * one stroke onto both strokes and undoStack while emptying redoStack. onDraw paints the image,
 * every finished stroke and then the live one inside an offscreen layer, so DST_OUT strokes clear
 * pixels of this view's own image and not of what lies beneath it.
 */
package com.example.photogallery.photoeditor.features.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Stack;

import drawing.BrushDrawingView.MosaicStroke;

/**
 * The photo with the finger's strokes on it: blur and pixel strokes cut it away (showing the
 * mosaic background behind), pattern strokes paint the item's tile. One stroke per gesture.
 */
public class MosaicView extends ImageView {
    public Stack<MosaicStroke> strokes = new Stack<>();
    public Stack<MosaicStroke> undoStack = new Stack<>();
    public Stack<MosaicStroke> redoStack = new Stack<>();
    public Path path = new Path();
    public boolean eraseMode;
    public Paint drawPaint = new Paint();
    public Paint erasePaint = new Paint();
    public float strokeWidth = 50;
    public MosaicAdapter.MosaicItem mosaicItem;
    private Bitmap pattern;
    private Paint currentPaint;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{drawPaint, erasePaint}) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // DST_OUT removes destination pixels where the stroke falls, so erasing cuts the image
        // away instead of painting over it.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
        // Only type 3 items get a tile bitmap; for any other type the pattern is null and strokes
        // cut instead of paint.
        pattern = item.type == 3 ? BitmapFactory.decodeResource(getResources(), item.altDrawableId) : null;
    }

    public void setBrushBitmapSize(int size) {
        // Takes effect from the next touch down, which copies the width into that stroke's paint.
        strokeWidth = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A layer with null bounds covers the whole canvas and keeps the DST_OUT strokes to what
        // is drawn inside it.
        int save = canvas.saveLayer(null, null);
        super.onDraw(canvas);
        for (MosaicStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        // currentPaint is set only between down and up, so the live path is drawn just during a
        // gesture.
        if (currentPaint != null) canvas.drawPath(path, currentPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                // A copy, so later edits to the base paints or a change of eraseMode leave this
                // stroke as it is.
                currentPaint = new Paint(eraseMode ? erasePaint : drawPaint);
                currentPaint.setStrokeWidth(strokeWidth);
                if (!eraseMode && pattern != null) {
                    // The tile repeats both ways, so the stroke shows the pattern at fixed canvas
                    // positions wherever the finger goes.
                    currentPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                } else if (!eraseMode) {
                    currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                MosaicStroke stroke = new MosaicStroke(path, currentPaint);
                strokes.push(stroke);
                undoStack.push(stroke);
                // A new stroke makes earlier undone strokes unreachable for redo.
                redoStack.clear();
                currentPaint = null;
                break;
        }
        invalidate();
        return true;
    }
}
