/*
 * GLSurfaceView with public state shared with GLRenderEvent: a lock object guarding pendingEvents,
 * the count of free event slots.
 */
package glview;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** GL preview of the brush colour; without a renderer (as here) nothing is queued. */
public class FilterSurfaceView extends GLSurfaceView {
    public GLSurfaceView.Renderer renderer;
    public float alpha = 1.0f;
    public final Object lock = new Object();
    /**
     * Starts with one free slot.
     */
    public int pendingEvents = 1;

    public FilterSurfaceView(Context context) {
        super(context);
    }
}
