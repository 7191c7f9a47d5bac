/*
 * Contract for a layout cell: point hit testing, centre and bounding-box queries, the bounding
 * edges with per-edge end points, and an outline Path adjusted by setBend.
 */
package layout;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/** One cell of a puzzle layout, bounded by its edges. */
public interface Shape {
    boolean containsPoint(float x, float y);

    float getCenterX();

    float getCenterY();

    PointF getCenter();

    float getLeft();

    float getTop();

    float getRight();

    float getBottom();

    RectF getBounds();

    List<Edge> getEdges();

    boolean hasEdge(Edge edge);

    PointF[] getEdgePoints(Edge edge);

    Path buildPath();

    void setBend(float bend);
}
