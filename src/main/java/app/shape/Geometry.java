/*
 * Provides cross product, distance, linear interpolation and line intersection on PointF. Results
 * are written into a caller-given point instead of new objects.
 */
package app.shape;

import android.graphics.PointF;

/** Plane geometry for the puzzle cells; the vectors are shared scratch space. */
public class Geometry {
    public static final PointF vectorA = new PointF(), vectorB = new PointF(), vectorC = new PointF(), vectorD = new PointF(),
            vectorE = new PointF(), vectorF = new PointF(), vectorG = new PointF(), vectorH = new PointF();

    public static float cross(PointF a, PointF b) {
        // Its sign tells on which side of a the vector b lies.
        return a.x * b.y - a.y * b.x;
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /** out = the point at fraction t from a to b. */
    public static void interpolate(PointF out, PointF a, PointF b, int side, float t) {
        out.set(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    /** out = where the lines of the two edges cross. */
    public static void intersect(PointF out, ShapeEdge e1, ShapeEdge e2) {
        float d1x = e1.end.x - e1.start.x, d1y = e1.end.y - e1.start.y;
        float d2x = e2.end.x - e2.start.x, d2y = e2.end.y - e2.start.y;
        float denominator = d1x * d2y - d1y * d2x;
        // t is how far along e1 the crossing lies: for (0,0)-(2,0) and (1,-1)-(1,1) the
        // denominator is 4, t is 0.5 and out is (1,0); parallel edges give a zero denominator.
        float t = ((e2.start.x - e1.start.x) * d2y - (e2.start.y - e1.start.y) * d2x) / denominator;
        out.set(e1.start.x + d1x * t, e1.start.y + d1y * t);
    }
}
