/*
 * Fluent helper that finds a view in an activity by id, then sets text or visibility on it. Each
 * call returns the binder so calls chain, as in id(someId).text(label).visible().
 */
package app.player.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ViewBinder {
    public final Activity activity;
    public View view;

    public ViewBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls made after this act on the view found last, until id is called again.
     */
    public ViewBinder id(int viewId) {
        this.view = this.activity.findViewById(viewId);
        return this;
    }

    public ViewBinder text(CharSequence text) {
        View view = this.view;
        // Text is set only when the current view is a TextView; a missing id or another view type
        // is skipped silently.
        if (view != null && (view instanceof TextView)) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public ViewBinder visible() {
        View view = this.view;
        // If the last lookup found no view, this does nothing.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
