// Stand-in for com.andrognito:patternlockview's PatternLockView (not served): a 3x3 grid of dots that records
// the dots a finger passes over and reports the drawn pattern to its listeners.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    private final int dotCount = 3;
    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setViewMode(@PatternViewMode int mode) {
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    private float centerX(int column) {
        return getWidth() * (column + 0.5f) / dotCount;
    }

    private float centerY(int row) {
        return getHeight() * (row + 0.5f) / dotCount;
    }

    /** The dot whose cell holds the point and lies within a third of the cell from its centre, or null. */
    private Dot hit(float x, float y) {
        int column = (int) (x * dotCount / Math.max(getWidth(), 1));
        int row = (int) (y * dotCount / Math.max(getHeight(), 1));
        if (column < 0 || row < 0 || column >= dotCount || row >= dotCount) {
            return null;
        }
        float radius = Math.min(getWidth(), getHeight()) / (dotCount * 3f);
        if (Math.hypot(x - centerX(column), y - centerY(row)) > radius) {
            return null;
        }
        for (Dot dot : pattern) {
            if (dot.row == row && dot.column == column) {
                return null;
            }
        }
        return new Dot(row, column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                // fall through: the touch-down point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                Dot dot = hit(event.getX(), event.getY());
                if (dot != null) {
                    pattern.add(dot);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onProgress(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = viewMode == PatternViewMode.WRONG ? Color.RED : Color.WHITE;
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        float radius = Math.min(getWidth(), getHeight()) / (dotCount * 8f);
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                paint.setColor(Color.GRAY);
                for (Dot dot : pattern) {
                    if (dot.row == row && dot.column == column) {
                        paint.setColor(color);
                    }
                }
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }

    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
