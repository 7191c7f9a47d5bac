package glview;

/** Runs on the GL thread: takes the colour and frees a slot for the next event. */
public class GLRenderEvent implements Runnable {
    public final FilterSurfaceView view;
    public final int color;
    public final boolean render;

    public GLRenderEvent(FilterSurfaceView view, int color, boolean render) {
        this.view = view;
        this.color = color;
        this.render = render;
    }

    @Override
    public void run() {
        view.color = color;
        if (render) {
            view.requestRender();
        }
        synchronized (view.lock) {
            view.pendingEvents++;
        }
    }
}
