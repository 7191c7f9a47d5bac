/*
 * Fourteen #RRGGBB colours, white and black first; the ArrayList copy makes the list growable,
 * which Arrays.asList alone is not.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Palette hex strings; each call returns a fresh list, as callers insert into it. */
public class ListFactory {
    public static List<String> getColors() {
        return new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
                "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#607D8B"));
    }
}
