/*
 * Loads a brush's stamp images from resource ids into bitmaps when the pack is built.
 */
package app.magic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/** A magic brush: its icon and the stamp bitmaps drawn in turn along a stroke. */
public class MagicBrushPack {
    public final int iconRes;
    public final List<Bitmap> stamps = new ArrayList<>();

    public MagicBrushPack(int iconRes, ArrayList<Integer> images, boolean rotate, Context context) {
        this.iconRes = iconRes;
        for (int id : images) {
            // Decoding is eager, so every stamp stays in memory as long as the pack; a failed
            // decode adds null.
            stamps.add(BitmapFactory.decodeResource(context.getResources(), id));
        }
    }
}
