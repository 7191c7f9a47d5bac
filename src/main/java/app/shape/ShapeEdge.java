/*
 * Edge of a layout shape, given by two points and a side value that getSide reports.
 */
package app.shape;

import android.graphics.PointF;

import layout.Edge;

/** The line through start and end. */
public class ShapeEdge implements Edge {
    /**
     * The points are held by reference, so moving them moves the edge.
     */
    public final PointF start;
    public final PointF end;
    public final int side;

    public ShapeEdge(PointF start, PointF end, int side) {
        this.start = start;
        this.end = end;
        this.side = side;
    }

    @Override
    public int getSide() {
        return side;
    }
}
