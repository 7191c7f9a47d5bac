// Stand-in for ch.halcyon SquareProgressBar (not served): a view that draws its progress (0-100) as a line around its edge.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class SquareProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setColor(0xFFFF8800);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = paint.getStrokeWidth() / 2;
        Path outline = new Path();
        outline.moveTo(getWidth() / 2f, s);
        outline.lineTo(getWidth() - s, s);
        outline.lineTo(getWidth() - s, getHeight() - s);
        outline.lineTo(s, getHeight() - s);
        outline.lineTo(s, s);
        outline.close();
        PathMeasure measure = new PathMeasure(outline, true);
        Path done = new Path();
        measure.getSegment(0, measure.getLength() * progress / 100f, done, true);
        canvas.drawPath(done, paint);
    }
}
