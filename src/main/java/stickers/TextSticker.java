/*
 * Sticker that draws its text at 24 sp, sized once at construction from the text's measured width.
 */
package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import texteditor.TextStickerData;

public class TextSticker extends Sticker {
    public final TextStickerData textStickerData;
    public int textColor;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(Context context, TextStickerData data) {
        this.textStickerData = data;
        this.textColor = data.textColor;
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
        // 8 px of padding on each side; draw starts the text at x 8 with the baseline one text
        // size down.
        width = (int) paint.measureText(data.text) + 16;
        height = (int) (paint.getTextSize() * 1.4f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        paint.setColor(textColor);
        // setColor resets alpha, so the two are combined afterwards: colour alpha 128 with opacity
        // 128 gives 64.
        paint.setAlpha(Color.alpha(textColor) * opacity / 255);
        canvas.drawText(textStickerData.text, 8, paint.getTextSize(), paint);
        canvas.restore();
    }
}
