/*
 * Holds the target view and a render flag, both fixed at construction.
 */
package glview;

/** Runs on the GL thread: asks for a frame and frees a slot for the next event. */
public class GLRenderEvent implements Runnable {
    public final FilterSurfaceView view;
    public final boolean render;

    public GLRenderEvent(FilterSurfaceView view, int color, boolean render) {
        this.view = view;
        this.render = render;
    }

    @Override
    public void run() {
        if (render) {
            view.requestRender();
        }
        // The increment is done under view.lock so it cannot interleave with other threads
        // touching pendingEvents.
        synchronized (view.lock) {
            view.pendingEvents++;
        }
    }
}
