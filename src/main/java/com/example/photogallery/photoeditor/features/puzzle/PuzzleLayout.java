/*
 * build recomputes cells for a given size from shared straight edges: each cell takes its row's
 * top and bottom edges and the dividers on its left and right, so neighbours share one edge
 * object.
 */
package com.example.photogallery.photoeditor.features.puzzle;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import app.shape.PetalShape;
import app.shape.ShapeEdge;

/**
 * Slanted cells for a number of pieces: one row for up to three, else two rows split by a slanted
 * line; columns are split by slanted lines too.
 */
public class PuzzleLayout {
    public final int pieceCount;
    public final List<PetalShape> cells = new ArrayList<>();

    public PuzzleLayout(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void build(float width, float height, float gap) {
        // Cleared so a rebuild after a resize does not stack a second set of cells.
        cells.clear();
        // Slant is a twelfth of the shorter side: 1200×900 gives 75.
        float slant = Math.min(width, height) / 12;
        ShapeEdge left = new ShapeEdge(new PointF(0, 0), new PointF(0, height), 2);
        ShapeEdge right = new ShapeEdge(new PointF(width, 0), new PointF(width, height), 2);
        ShapeEdge top = new ShapeEdge(new PointF(0, 0), new PointF(width, 0), 1);
        ShapeEdge bottom = new ShapeEdge(new PointF(0, height), new PointF(width, height), 1);
        int rows = pieceCount <= 3 ? 1 : 2;
        // Ceiling division puts the odd piece in the top row: 5 pieces give rows 2, 3 on top and 2
        // below; 0 pieces give no cells.
        int firstRow = (pieceCount + rows - 1) / rows;
        ShapeEdge middle = new ShapeEdge(new PointF(0, height / 2 + slant), new PointF(width, height / 2 - slant), 1);
        for (int row = 0; row < rows; row++) {
            int count = row == 0 ? firstRow : pieceCount - firstRow;
            ShapeEdge rowTop = row == 0 ? top : middle;
            ShapeEdge rowBottom = row == rows - 1 ? bottom : middle;
            ShapeEdge previous = left;
            for (int i = 0; i < count; i++) {
                ShapeEdge next = right;
                if (i < count - 1) {
                    float x = width * (i + 1) / count;
                    // Each divider leans by slant at both ends: width 1200 and 3 cells give x 400
                    // and 800, the first running from 475 at the top to 325 at the bottom.
                    next = new ShapeEdge(new PointF(x + slant, 0), new PointF(x - slant, height), 2);
                }
                PetalShape cell = new PetalShape();
                cell.leftEdge = previous;
                cell.rightEdge = next;
                cell.topEdge = rowTop;
                cell.bottomEdge = rowBottom;
                cell.updateCorners();
                cell.setBend(gap);
                cells.add(cell);
                previous = next;
            }
        }
    }
}
