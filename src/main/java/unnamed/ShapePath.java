package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a shape's outline in its own coordinates: a start point and the lines drawn from it.
 */
public class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    /** The line ends, x then y. */
    public final List<float[]> lineEnds = new ArrayList<>();

    /** Starts over at (x, y), with no lines. */
    public void reset(float x, float y) {
        startX = x;
        startY = y;
        endX = x;
        endY = y;
        // endX and endY follow the last line end; a reset puts them back on the start point.
        lineEnds.clear();
    }

    /** Starts over at (x, y); shadows are not drawn, so their angles are not kept. */
    public void reset(float x, float y, float shadowStartAngle, float shadowSweepAngle) {
        reset(x, y);
    }

    public void lineTo(float x, float y) {
        // Each end gets its own array, so later calls never alter lines already kept.
        lineEnds.add(new float[] {x, y});
        endX = x;
        endY = y;
    }

    /** Adds this piece's lines to path, each end mapped through transform. */
    public void applyToPath(Matrix transform, Path path) {
        // One reused buffer. mapPoints maps in place, so the buffer is refilled from end before
        // each mapping.
        float[] point = new float[2];
        for (float[] end : lineEnds) {
            point[0] = end[0];
            point[1] = end[1];
            transform.mapPoints(point);
            // Only lines are added. The start point is never moved to, so the piece joins on from
            // path's current point.
            path.lineTo(point[0], point[1]);
        }
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
