/*
 * Declares a single stop() callback and a nested holder that keeps only a View, dropping the type
 * and description arguments.
 */
package app.ads.playback;

import android.view.View;

public interface Stoppable {
    void stop();

    public final class ViewWrapper {
        public final View view;

        public ViewWrapper(View view, int type) {
            this.view = view;
        }

        public ViewWrapper(View view, int type, String description) {
            this.view = view;
        }
    }
}
