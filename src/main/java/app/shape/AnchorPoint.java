/*
 * A PointF subtype that PetalShape uses for each of its four corners.
 */
package app.shape;

import android.graphics.PointF;

public class AnchorPoint extends PointF {
    public AnchorPoint() {
    }

    public AnchorPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public AnchorPoint(ShapeEdge shapeEdge, ShapeEdge shapeEdge2) {
    }
}
