/*
 * Stickers are kept in draw order, later ones on top; dispatchDraw paints them after the child
 * views, and onTouchEvent hit-tests them top-down, moves the handled one and reports each step to
 * the StickerListener. handlingSticker is the current selection and lastHandlingSticker the most
 * recent non-null one, which survives clearing.
 */
package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Draws its stickers over its children; a touch selects, drags and (tapped again) edits one. */
public class StickerView extends FrameLayout {
    public List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    public Sticker lastHandlingSticker;
    public StickerListener listener;
    private float lastX, lastY;
    private boolean tapAgain;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * A null sticker clears the selection but keeps lastHandlingSticker, and either way the view
     * redraws.
     */
    public void setHandlingSticker(Sticker sticker) {
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        handlingSticker = sticker;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker: in a 1080 x 1920 view a 200 x 200 sticker moves by (440, 860);
        // before layout the view size is 0, so it shifts up and left by half its size.
        sticker.matrix.postTranslate((getWidth() - sticker.width) / 2f, (getHeight() - sticker.height) / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (listener != null) {
            listener.onStickerSelectedChanged(sticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker hit = null;
                // Searched from the end so the topmost sticker under the finger wins.
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                    if (stickers.get(i).contains(x, y)) hit = stickers.get(i);
                }
                if (hit == null) {
                    if (handlingSticker != null) {
                        setHandlingSticker(null);
                        if (listener != null) listener.onStickerClear();
                    }
                    // Returning false turns down the gesture, so no moves or release follow;
                    // updating lastX and the redraw are skipped too.
                    return false;
                }
                // tapAgain marks a press on the sticker already selected; only a new selection
                // reports onStickerSelectedChanged.
                tapAgain = hit == handlingSticker;
                setHandlingSticker(hit);
                if (listener != null) {
                    if (!tapAgain) listener.onStickerSelectedChanged(hit);
                    listener.onStickerDown(hit);
                    listener.onStickerTouched(hit);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Non-editable stickers stay selected but do not move or report drags.
                if (handlingSticker != null && handlingSticker.editable) {
                    handlingSticker.matrix.postTranslate(x - lastX, y - lastY);
                    // Any single move step of 4 px or more (|dx| + |dy|) cancels the edit tap; the
                    // test is per step, not cumulative.
                    tapAgain &= Math.abs(x - lastX) + Math.abs(y - lastY) < 4;
                    if (listener != null) listener.onStickerDrag(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null && handlingSticker != null) {
                    listener.onStickerUp(handlingSticker);
                    if (tapAgain) listener.onStickerEdit(handlingSticker);
                }
                break;
        }
        // Deltas are measured from the previous event, so the down point seeds the first move.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public interface StickerListener {
        void onStickerStart(Sticker sticker);

        void onStickerDrag(float x, float y);

        void onStickerDown(Sticker sticker);

        void onStickerTouched(Sticker sticker);

        void onStickerRotate(float x, float y);

        void onStickerUp(Sticker sticker);

        void onStickerRemoved(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerScroll(float x, float y);

        void onStickerClear();

        void onStickerEdit(Sticker sticker);

        void onStickerSelectedChanged(Sticker sticker);
    }
}
