/*
 * Inflates a layout with an inflater taken from the parent's context, while the root and attach
 * flag are passed separately, so the parent supplies only the context.
 */
package viewutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
