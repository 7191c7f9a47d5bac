/*
 * Models a four-cornered cell bounded by four edges. Its corners come from the intersections of
 * those edges, and its drawn outline is pulled inward by a per-side bend and can be rounded at the
 * corners. updateCorners must run after the edges change so that bounds, hit tests, edge points
 * and the path reflect the new edges. Bounds, control points and the path are kept in reused
 * fields and returned by reference, so each call overwrites what the previous one returned. All
 * calculations go through Geometry's static scratch vectors and point helpers.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import layout.Edge;
import layout.Shape;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PetalShape implements Shape {
    public RectF bounds = new RectF();
    public AnchorPoint bottomLeft;
    public AnchorPoint bottomRight;
    public ShapeEdge bottomEdge;
    /**
     * Each bend insets one side: left and top add it, while right and bottom subtract it. This
     * holds in the bounds, the edge points and the path.
     */
    public float topBend;
    /**
     * At zero or below the corners are sharp. Above zero, each corner becomes a curve that reaches
     * this far along both adjoining sides.
     */
    public float cornerRadius;
    /**
     * Two scratch points returned by getEdgePoints, which a caller must copy before making the
     * next call.
     */
    public PointF[] controlPoints;

    public PointF cornerPoint;
    public Path path = new Path();
    public AnchorPoint topLeft;
    public AnchorPoint topRight;
    public ShapeEdge leftEdge;
    public float rightBend;
    public ShapeEdge topEdge;
    public float bottomBend;
    public ShapeEdge rightEdge;
    public float leftBend;

    public static class TopLeftComparator implements Comparator<PetalShape> {
        @Override
        public int compare(PetalShape petalShape, PetalShape petalShape2) {
            // Orders shapes by topLeft y, then by x, so they sort row by row from the top. For
            // example, (5,0) comes before (0,10), and (0,10) comes before (3,10).
            if (petalShape.topLeft.y < petalShape2.topLeft.y) {
                return -1;
            }
            if (petalShape.topLeft.y == petalShape2.topLeft.y) {
                if (petalShape.topLeft.x < petalShape2.topLeft.x) {
                    return -1;
                }
                return petalShape.topLeft.x == petalShape2.topLeft.x ? 0 : 1;
            }
            return 1;
        }
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Uses the raw corners rather than the bent outline, so a point inside the inset band
        // still counts as inside.
        Geometry.vectorA.x = this.topRight.x - this.topLeft.x;
        Geometry.vectorA.y = this.topRight.y - this.topLeft.y;
        Geometry.vectorB.x = x - this.topLeft.x;
        Geometry.vectorB.y = y - this.topLeft.y;
        Geometry.vectorC.x = this.bottomRight.x - this.topRight.x;
        Geometry.vectorC.y = this.bottomRight.y - this.topRight.y;
        Geometry.vectorD.x = x - this.topRight.x;
        Geometry.vectorD.y = y - this.topRight.y;
        Geometry.vectorE.x = this.bottomLeft.x - this.bottomRight.x;
        Geometry.vectorE.y = this.bottomLeft.y - this.bottomRight.y;
        Geometry.vectorF.x = x - this.bottomRight.x;
        Geometry.vectorF.y = y - this.bottomRight.y;
        Geometry.vectorG.x = this.topLeft.x - this.bottomLeft.x;
        Geometry.vectorG.y = this.topLeft.y - this.bottomLeft.y;
        Geometry.vectorH.x = x - this.bottomLeft.x;
        Geometry.vectorH.y = y - this.bottomLeft.y;
        return Geometry.cross(Geometry.vectorA, Geometry.vectorB) > 0.0f && Geometry.cross(Geometry.vectorC, Geometry.vectorD) > 0.0f && Geometry.cross(Geometry.vectorE, Geometry.vectorF) > 0.0f && Geometry.cross(Geometry.vectorG, Geometry.vectorH) > 0.0f;
    }

    @Override
    public float getCenterX() {
        return (getLeft() + getRight()) / 2.0f;
    }

    @Override
    public float getCenterY() {
        return (getTop() + getBottom()) / 2.0f;
    }

    @Override
    public PointF getCenter() {
        return new PointF(getCenterX(), getCenterY());
    }

    @Override
    public float getLeft() {
        // For example, topLeft.x 10, bottomLeft.x 12 and leftBend 3 give 13: the outermost left
        // corner moved in by the bend.
        return Math.min(this.topLeft.x, this.bottomLeft.x) + this.leftBend;
    }

    @Override
    public float getTop() {
        return Math.min(this.topLeft.y, this.topRight.y) + this.topBend;
    }

    @Override
    public float getRight() {
        // Mirrors getLeft. For example, topRight.x 90, bottomRight.x 88 and rightBend 3 give 87.
        return Math.max(this.topRight.x, this.bottomRight.x) - this.rightBend;
    }

    @Override
    public float getBottom() {
        return Math.max(this.bottomLeft.y, this.bottomRight.y) - this.bottomBend;
    }

    @Override
    public RectF getBounds() {
        this.bounds.set(getLeft(), getTop(), getRight(), getBottom());
        return this.bounds;
    }

    @Override
    public List<Edge> getEdges() {
        // Always returns the edges in the order left, top, right, bottom, as a fixed-size list
        // backed by a new array.
        return Arrays.asList(new Edge[]{this.leftEdge, this.topEdge, this.rightEdge, this.bottomEdge});
    }

    @Override
    public boolean hasEdge(Edge edge) {
        // Compares by identity, not by equals.
        return this.leftEdge == edge || this.topEdge == edge || this.rightEdge == edge || this.bottomEdge == edge;
    }

    public PetalShape() {
        // Every point is allocated here so that later methods can write into it in place.
        this.controlPoints = new PointF[2];
        PointF[] points = this.controlPoints;
        points[0] = new PointF();
        points[1] = new PointF();
        this.topLeft = new AnchorPoint();
        this.bottomLeft = new AnchorPoint();
        this.topRight = new AnchorPoint();
        this.bottomRight = new AnchorPoint();
        this.cornerPoint = new PointF();
    }

    public PetalShape(PetalShape petalShape) {
        this();
        this.leftEdge = petalShape.leftEdge;
        this.topEdge = petalShape.topEdge;
        this.rightEdge = petalShape.rightEdge;
        this.bottomEdge = petalShape.bottomEdge;
        // These assignments share the source's AnchorPoint objects, so the updateCorners call
        // below also writes into the source's corners.
        this.topLeft = petalShape.topLeft;
        this.bottomLeft = petalShape.bottomLeft;
        this.topRight = petalShape.topRight;
        this.bottomRight = petalShape.bottomRight;
        updateCorners();
    }

    public void updateCorners() {
        // Each corner is found from its two edges, so all four edges must be set before this runs.
        Geometry.intersect(this.topLeft, this.leftEdge, this.topEdge);
        Geometry.intersect(this.bottomLeft, this.leftEdge, this.bottomEdge);
        Geometry.intersect(this.topRight, this.rightEdge, this.topEdge);
        Geometry.intersect(this.bottomRight, this.rightEdge, this.bottomEdge);
    }

    @Override
    public PointF[] getEdgePoints(Edge edge) {
        if (edge == this.leftEdge) {
            // The control points are taken at 0.25 and 0.75 along the matching side, then shifted
            // by that side's bend in the same direction that getLeft, getTop, getRight and
            // getBottom apply it.
            Geometry.interpolate(this.controlPoints[0], this.topLeft, this.bottomLeft, edge.getSide(), 0.25f);
            Geometry.interpolate(this.controlPoints[1], this.topLeft, this.bottomLeft, edge.getSide(), 0.75f);
            this.controlPoints[0].offset(this.leftBend, 0.0f);
            this.controlPoints[1].offset(this.leftBend, 0.0f);
        } else if (edge == this.topEdge) {
            Geometry.interpolate(this.controlPoints[0], this.topLeft, this.topRight, edge.getSide(), 0.25f);
            Geometry.interpolate(this.controlPoints[1], this.topLeft, this.topRight, edge.getSide(), 0.75f);
            this.controlPoints[0].offset(0.0f, this.topBend);
            this.controlPoints[1].offset(0.0f, this.topBend);
        } else if (edge == this.rightEdge) {
            Geometry.interpolate(this.controlPoints[0], this.topRight, this.bottomRight, edge.getSide(), 0.25f);
            Geometry.interpolate(this.controlPoints[1], this.topRight, this.bottomRight, edge.getSide(), 0.75f);
            this.controlPoints[0].offset(-this.rightBend, 0.0f);
            this.controlPoints[1].offset(-this.rightBend, 0.0f);
        } else if (edge == this.bottomEdge) {
            Geometry.interpolate(this.controlPoints[0], this.bottomLeft, this.bottomRight, edge.getSide(), 0.25f);
            Geometry.interpolate(this.controlPoints[1], this.bottomLeft, this.bottomRight, edge.getSide(), 0.75f);
            this.controlPoints[0].offset(0.0f, -this.bottomBend);
            this.controlPoints[1].offset(0.0f, -this.bottomBend);
        }
        // For an edge this shape does not own, the array is returned as the previous call left it.
        return this.controlPoints;
    }

    @Override
    public Path buildPath() {
        this.path.reset();
        // Each corner becomes a quadratic curve whose control point is the bent corner and whose
        // ends lie cornerRadius along each adjoining side. The radius is turned into a fraction of
        // that side: radius 20 on a 200-long side gives 0.1, and 1 minus that fraction gives the
        // far end.
        if (this.cornerRadius > 0.0f) {
            Geometry.interpolate(this.cornerPoint, this.topLeft, this.bottomLeft, 2, this.cornerRadius / Geometry.distance(this.topLeft, this.bottomLeft));
            this.cornerPoint.offset(this.leftBend, this.topBend);
            this.path.moveTo(this.cornerPoint.x, this.cornerPoint.y);
            float distance = this.cornerRadius / Geometry.distance(this.topLeft, this.topRight);
            Geometry.interpolate(this.cornerPoint, this.topLeft, this.topRight, 1, distance);
            this.cornerPoint.offset(this.leftBend, this.topBend);
            this.path.quadTo(this.topLeft.x + this.leftBend, this.topLeft.y + this.topBend, this.cornerPoint.x, this.cornerPoint.y);
            Geometry.interpolate(this.cornerPoint, this.topLeft, this.topRight, 1, 1.0f - distance);
            this.cornerPoint.offset(-this.rightBend, this.topBend);
            this.path.lineTo(this.cornerPoint.x, this.cornerPoint.y);
            float distance2 = this.cornerRadius / Geometry.distance(this.topRight, this.bottomRight);
            Geometry.interpolate(this.cornerPoint, this.topRight, this.bottomRight, 2, distance2);
            this.cornerPoint.offset(-this.rightBend, this.topBend);
            this.path.quadTo(this.topRight.x - this.rightBend, this.topRight.y + this.topBend, this.cornerPoint.x, this.cornerPoint.y);
            Geometry.interpolate(this.cornerPoint, this.topRight, this.bottomRight, 2, 1.0f - distance2);
            this.cornerPoint.offset(-this.rightBend, -this.bottomBend);
            this.path.lineTo(this.cornerPoint.x, this.cornerPoint.y);
            // Here the fraction is measured from the far end. In the 200/20 example distance3 is
            // 0.9, and 1 - distance3 brings the following line to 0.1 from bottomLeft.
            float distance3 = 1.0f - (this.cornerRadius / Geometry.distance(this.bottomLeft, this.bottomRight));
            Geometry.interpolate(this.cornerPoint, this.bottomLeft, this.bottomRight, 1, distance3);
            this.cornerPoint.offset(-this.rightBend, -this.bottomBend);
            this.path.quadTo(this.bottomRight.x - this.rightBend, this.bottomRight.y - this.bottomBend, this.cornerPoint.x, this.cornerPoint.y);
            Geometry.interpolate(this.cornerPoint, this.bottomLeft, this.bottomRight, 1, 1.0f - distance3);
            this.cornerPoint.offset(this.leftBend, -this.bottomBend);
            this.path.lineTo(this.cornerPoint.x, this.cornerPoint.y);
            float distance4 = 1.0f - (this.cornerRadius / Geometry.distance(this.topLeft, this.bottomLeft));
            Geometry.interpolate(this.cornerPoint, this.topLeft, this.bottomLeft, 2, distance4);
            this.cornerPoint.offset(this.leftBend, -this.bottomBend);
            this.path.quadTo(this.bottomLeft.x + this.leftBend, this.bottomLeft.y - this.bottomBend, this.cornerPoint.x, this.cornerPoint.y);
            // This last line ends at the moveTo point, so the outline returns to its start without
            // calling close.
            Geometry.interpolate(this.cornerPoint, this.topLeft, this.bottomLeft, 2, 1.0f - distance4);
            this.cornerPoint.offset(this.leftBend, this.topBend);
            this.path.lineTo(this.cornerPoint.x, this.cornerPoint.y);
        } else {
            // Without rounding, the outline joins the four bent corners with straight lines and
            // ends back at the first corner.
            this.path.moveTo(this.topLeft.x + this.leftBend, this.topLeft.y + this.topBend);
            this.path.lineTo(this.topRight.x - this.rightBend, this.topRight.y + this.topBend);
            this.path.lineTo(this.bottomRight.x - this.rightBend, this.bottomRight.y - this.bottomBend);
            this.path.lineTo(this.bottomLeft.x + this.leftBend, this.bottomLeft.y - this.bottomBend);
            this.path.lineTo(this.topLeft.x + this.leftBend, this.topLeft.y + this.topBend);
        }
        return this.path;
    }

    @Override
    public void setBend(float bend) {
        // Gives all four sides the same inset.
        this.bottomBend = bend;
        this.topBend = bend;
        this.rightBend = bend;
        this.leftBend = bend;
    }
}
