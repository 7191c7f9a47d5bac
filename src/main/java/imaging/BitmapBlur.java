/*
 * blur reads the pixels into an int array, runs a horizontal then a vertical boxPass three times,
 * and writes the result into a fresh ARGB_8888 bitmap, whatever the source's config.
 */
package imaging;

import android.graphics.Bitmap;

/** Box blur in plain Java (three passes); always returns a new bitmap. */
public class BitmapBlur {
    public static Bitmap blur(Bitmap source) {
        return blur(source, 10.0f);
    }

    public static Bitmap blur(Bitmap source, float radius) {
        // Radius is truncated and floored at 1: 0.5 or -3 both become 1.
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, (int) radius);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pixels into tmp, then columns go from tmp back into pixels, so pixels
            // holds each round's result.
            boxPass(pixels, tmp, w, h, r, 1, w);
            boxPass(tmp, pixels, h, w, r, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each line of `len` pixels (step `step`) over a running window of 2r+1; `lines` lines `lineStep` apart.
    private static void boxPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = 0; k <= Math.min(len - 1, r); k++) add(sum, in[base + k * step], 1);
            for (int i = 0; i < len; i++) {
                // The window is clamped at the ends, so edges average fewer pixels: len 5 with r 1
                // gives n = 2, 3, 3, 3, 2.
                int n = Math.min(len - 1, i + r) - Math.max(0, i - r) + 1;
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                if (i + r + 1 < len) add(sum, in[base + (i + r + 1) * step], 1);
                if (i - r >= 0) add(sum, in[base + (i - r) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        // The unsigned shift keeps alpha positive, so an alpha of 0xFF adds 255 rather than -1.
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 255);
        sum[2] += sign * ((c >> 8) & 255);
        sum[3] += sign * (c & 255);
    }
}
