/*
 * Turns a plain view click into a two-argument callback that also carries a fixed integer id, so
 * one callback can serve several views.
 */
package app.click;

import android.view.View;

// The bindings' click listener (data binding's generated callback.OnClickListener): hands the click and its source id to the binding.
public class ClickDispatcher implements View.OnClickListener {
    private final ClickCallback callback;
    /**
     * Set once per instance and sent with every click.
     */
    private final int sourceId;

    public ClickDispatcher(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
