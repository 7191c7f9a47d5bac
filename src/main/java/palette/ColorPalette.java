/*
 * Builds one entry per hex string from ListFactory.getColors, in order; selectedIndex starts at 0,
 * the first colour.
 */
package palette;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.ui.ListFactory;

/** The brush colours; the entry at selectedIndex paints, with its own opacity range. */
public class ColorPalette {
    public List<ColorEntry> entries = new ArrayList<>();
    public int selectedIndex;

    public ColorPalette() {
        for (String hex : ListFactory.getColors()) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, which fails
            // construction.
            entries.add(new ColorEntry(Color.parseColor(hex)));
        }
    }

    public static class ColorEntry {
        public int color;
        public float alpha = 1.0f;
        /**
         * Each entry starts fully opaque, within 0.2 to 1.0, with 0.6 between.
         */
        public float minAlpha = 0.2f;
        public float midAlpha = 0.6f;
        public float maxAlpha = 1.0f;

        public ColorEntry(int color) {
            this.color = color;
        }
    }
}
