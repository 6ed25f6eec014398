/*
 * Builds an android.graphics.Path for a shape described by a ShapeAppearanceModel from four edge
 * pieces and four corner pieces, indexed 0 to 3. Corner indices run top-right, bottom-right,
 * bottom-left, top-left, and edge treatments run top, right, bottom, left. buildPathWithListener
 * first computes each edge's shape in a local frame, together with matrices that rotate it and
 * place it at a bounds corner and place the following corner at the edge's mapped end. A second
 * pass appends every edge and corner to the caller's path. Corners that need clipping are gathered
 * in edgePath and merged into the result with a union at the end. Every scratch path, point and
 * matrix is an instance field, so one instance, including the shared Holder.INSTANCE, must not
 * build two paths at the same time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

public class ShapePathProvider {
    public static class Holder {
        public static final ShapePathProvider INSTANCE = new ShapePathProvider();
    }

    /**
     * One ShapePath per index in local coordinates; edgeTransforms maps each into the bounds.
     */
    public final ShapePath[] edges = new ShapePath[4];

    public final Matrix[] edgeTransforms = new Matrix[4];

    public final Matrix[] cornerTransforms = new Matrix[4];

    public final PointF tempPoint = new PointF();

    /**
     * Collects clipped corner pieces during a build; they are unioned into the result at the end.
     */
    public final Path edgePath = new Path();

    /**
     * Rebuilt as the bounds rectangle at the start of every build.
     */
    public final Path clipPath = new Path();

    /**
     * Scratch path that holds the corner currently being appended.
     */
    public final ShapePath tempEdge = new ShapePath();

    public final float[] tempPoints = new float[2];

    public final float[] tempPointsOut = new float[2];

    public final Path cornerPath = new Path();

    public final Path opPath = new Path();

    /**
     * When false, corners are never clipped and always go straight into the main path.
     */
    public boolean useOpClip = true;

    public ShapePathProvider() {
        super();

        for (int i = 0; i < 4; i++) {
            edges[i] = new ShapePath();
            edgeTransforms[i] = new Matrix();
            cornerTransforms[i] = new Matrix();
        }
    }

    public static ShapePathProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Rotation in degrees: index 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 360.
     */
    public final float getEdgeAngle(int index) {
        return  (index + 1) * 90;
    }

    /**
     * The first edge opens the contour with moveTo. Later edges draw a line from wherever the
     * previous corner ended to their own mapped start point, then append their shape.
     */
    public final void appendEdge(BuildContext buildContext, int index) {
        tempPoints[0] = edges[index].getStartX();
        tempPoints[1] = edges[index].getStartY();
        edgeTransforms[index].mapPoints(tempPoints);

        if (index == 0) {
            buildContext.path.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            buildContext.path.lineTo(tempPoints[0], tempPoints[1]);
        }

        edges[index].applyToPath(edgeTransforms[index], buildContext.path);

        if (null != buildContext.listener) {
            buildContext.listener.onEdgePathCreated(edges[index], edgeTransforms[index], index);
        }
    }

    /**
     * The corner fills the gap between this edge's mapped end and the next edge's mapped start;
     * nextIndex wraps, so corner 3 reaches edge 0.
     */
    public final void appendCorner(BuildContext buildContext, int index) {
        boolean operatePath = false;
        int nextIndex = (index + 1) % 4;

        tempPoints[0] = edges[index].getEndX();
        tempPoints[1] = edges[index].getEndY();
        edgeTransforms[index].mapPoints(tempPoints);

        tempPointsOut[0] = edges[nextIndex].getStartX();
        tempPointsOut[1] = edges[nextIndex].getStartY();
        edgeTransforms[nextIndex].mapPoints(tempPointsOut);

        float endX = tempPoints[0];
        float endY = tempPoints[1];
        // Straight-line gap shortened by 0.001 and clamped at 0. For example, an end at (10,0) and
        // a next start at (10,5) give 4.999.
        float distance = Math.max((float)
                Math.hypot(endX - tempPointsOut[0], endY - tempPointsOut[1]) - .001f,
                0);
        float center = getEdgeCenterDistance(buildContext.bounds, index);

        tempEdge.reset(0, 0);

        CornerSize cornerSize = getCornerSize(index, buildContext.shapeAppearance);
        // The corner size writes the corner shape into tempEdge from the gap, the distance to the
        // centre and the interpolation.
        cornerSize.calculateCornerPath(
                distance, center, buildContext.interpolation, tempEdge);

        cornerPath.reset();
        tempEdge.applyToPath(cornerTransforms[index], cornerPath);

        // Path.op exists from API 19 (KITKAT). Clipping also needs the corner to ask for it or to
        // overlap either neighbouring edge.
        if (useOpClip
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (cornerSize.needsClip()
                    || isEdgeClipped(cornerPath, index) || isEdgeClipped(cornerPath, nextIndex))) {
            operatePath = true;
        }

        if (operatePath) {
            cornerPath.op(cornerPath, clipPath, Path.Op.DIFFERENCE);

            // A clipped corner is redrawn into edgePath from its own mapped start point. The main
            // path gets no corner segment, and the next edge's lineTo bridges the gap.
            tempPoints[0] = tempEdge.getStartX();
            tempPoints[1] = tempEdge.getStartY();
            cornerTransforms[index].mapPoints(tempPoints);
            edgePath.moveTo(tempPoints[0], tempPoints[1]);
            tempEdge.applyToPath(cornerTransforms[index], edgePath);
        } else {
            tempEdge.applyToPath(cornerTransforms[index], buildContext.path);
        }

        if (null != buildContext.listener) {
            buildContext.listener.onCornerPathCreated(tempEdge, cornerTransforms[index], index);
        }
    }

    /**
     * Index 0, and any index outside 1 to 3, gives the top-right point.
     */
    public final void getCornerPoint(int index, RectF rectF, PointF pointF) {
        float x;
        float y;
        switch (index) {
            case 1:
                x = rectF.right;
                y = rectF.bottom;
                break;
            case 2:
                x = rectF.left;
                y = rectF.bottom;
                break;
            case 3:
                x = rectF.left;
                y = rectF.top;
                break;
            default:
                x = rectF.right;
                y = rectF.top;
                break;
        }

        pointF.set(x, y);
    }

    /**
     * Indices outside 0 to 3 fall back to the top-left treatment.
     */
    public final CornerTreatment getCornerTreatment(int index,
                                                    ShapeAppearanceModel shapeAppearance) {
        switch (index) {
            case 0:
                return shapeAppearance.getTopRightCornerTreatment();

            case 1:
                return shapeAppearance.getBottomRightCornerTreatment();

            case 2:
                return shapeAppearance.getBottomLeftCornerTreatment();

            case 3:
                return shapeAppearance.getTopLeftCornerTreatment();

            default:
                return shapeAppearance.getTopLeftCornerTreatment();
        }
    }

    public final CornerSize getCornerSize(int index, ShapeAppearanceModel shapeAppearance) {
        switch (index) {
            case 0:
                return shapeAppearance.getTopRightCornerSize();

            case 1:
                return shapeAppearance.getBottomRightCornerSize();

            case 2:
                return shapeAppearance.getBottomLeftCornerSize();

            case 3:
                return shapeAppearance.getTopLeftCornerSize();

            default:
                return shapeAppearance.getTopLeftCornerSize();
        }
    }

    /**
     * Indices outside 0 to 3 fall back to the top edge.
     */
    public final EdgeTreatment getEdgeTreatment(int index, ShapeAppearanceModel shapeAppearance) {
        switch (index) {
            case 0:
                return shapeAppearance.getTopEdge();

            case 1:
                return shapeAppearance.getRightEdge();

            case 2:
                return shapeAppearance.getBottomEdge();

            case 3:
                return shapeAppearance.getLeftEdge();

            default:
                return shapeAppearance.getTopEdge();
        }
    }

    /**
     * Distance from the mapped end of the edge, where the side after it starts, to the bounds
     * centre. It is measured along x for edges 1 and 3 and along y otherwise. Bounds 0 to 100 wide
     * with an end x of 0 give 50.
     */
    public final float getEdgeCenterDistance(RectF rectF, int index) {
        float point;
        float center;
        tempPoints[0] = edges[index].endX;
        tempPoints[1] = edges[index].endY;
        edgeTransforms[index].mapPoints(tempPoints);

        switch (index) {
            case 1:
            case 3:
                center = rectF.centerX();
                point = tempPoints[0];

                break;
            default:
                center = rectF.centerY();
                point = tempPoints[1];
        }
        return Math.abs(center - point);
    }

    /**
     * The edge is computed at 90 degrees in its local frame. The matrix rotates it about the
     * origin and then moves it to the corner point; for example, index 1 rotates by 180 and lands
     * at (right, bottom).
     */
    public final void computeEdgeTransform(BuildContext buildContext, int index) {
        CornerTreatment cornerTreatment = getCornerTreatment(index, buildContext.shapeAppearance);
        EdgeTreatment edgeTreatment = getEdgeTreatment(index, buildContext.shapeAppearance);

        edgeTreatment.calculateEdgePath(
                edges[index], 90, buildContext.interpolation, buildContext.bounds, cornerTreatment);

        float rotation = getEdgeAngle(index);
        edgeTransforms[index].reset();

        getCornerPoint(index, buildContext.bounds, tempPoint);

        edgeTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
        edgeTransforms[index].preRotate(rotation);
    }

    /**
     * Uses edgeTransforms for the same index, so computeEdgeTransform must run first. The corner
     * frame sits at the edge's mapped end with the same rotation.
     */
    public final void computeCornerTransform(int index) {
        tempPoints[0] = edges[index].getEndX();
        tempPoints[1] = edges[index].getEndY();
        edgeTransforms[index].mapPoints(tempPoints);

        float rotation = getEdgeAngle(index);
        cornerTransforms[index].reset();
        cornerTransforms[index].setTranslate(tempPoints[0], tempPoints[1]);
        cornerTransforms[index].preRotate(rotation);
    }

    /**
     * Replaces path with its intersection with this edge's mapped path and reports whether the
     * bounds of that intersection are non-empty.
     */
    public final boolean isEdgeClipped(Path path, int index) {
        opPath.reset();
        edges[index].applyToPath(edgeTransforms[index], opPath);

        RectF rectF = new RectF();
        boolean isPath = true;
        path.computeBounds(rectF, isPath);

        opPath.computeBounds(rectF, isPath);
        path.op(opPath, Path.Op.INTERSECT);

        path.computeBounds(rectF, isPath);
        isPath = false;
        if (!rectF.isEmpty() || (rectF.width() > 1 && rectF.height() > 1)) {
            isPath = true;
        }
        return isPath;
    }

    /**
     * Same as buildPathWithListener with no listener.
     */
    public void buildPath(ShapeAppearanceModel shapeAppearance,
                          float interpolation, RectF bounds, Path path) {
        buildPathWithListener(shapeAppearance, interpolation, bounds, null, path);
    }

    public void buildPathWithListener(ShapeAppearanceModel shapeAppearance,
                                      float interpolation, RectF bounds,
                                      EdgeListener listener,
                                      Path path) {

        // The caller's path and the shared scratch paths are rewound, which clears their content,
        // so nothing from a previous build carries over.
        path.rewind();
        edgePath.rewind();

        clipPath.rewind();
        clipPath.addRect(bounds, Path.Direction.CW);

        BuildContext buildContext = new BuildContext(shapeAppearance, interpolation, bounds, listener, path);
        int index;

        // All transforms are computed before any piece is appended, because appendCorner reads the
        // next index's edge transform, and corner 3 reads edge 0.
        for (index = 0; index < 4; index++) {
            computeEdgeTransform(buildContext, index);
            computeCornerTransform(index);
        }

        for (index = 0; index < 4; index++) {
            appendEdge(buildContext, index);
            appendCorner(buildContext, index);
        }

        path.close();
        edgePath.close();

        // Adds the clipped corners back into the result; this needs API 19, the same level that
        // allowed clipping them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Bundles one build's inputs so the per-index helpers share them without extra parameters.
     */
    public static final class BuildContext {
        public final EdgeListener listener;

        public final ShapeAppearanceModel shapeAppearance;

        public final Path path;

        public final RectF bounds;

        public final float interpolation;

        public BuildContext(ShapeAppearanceModel shapeAppearance,
                            float interpolation, RectF bounds,
                            EdgeListener listener, Path path) {

            this.listener = listener;
            this.shapeAppearance = shapeAppearance;
            this.interpolation = interpolation;
            this.bounds = bounds;
            this.path = path;
        }
    }

    /**
     * Listener that will be notified when the shape paths are created.
     */
    public interface EdgeListener {
        /**
         * Called when the edgePath is created.
         *
         * @param edgePath the created edgePath
         * @param matrix the matrix to apply to get the resulting edgePath
         * @param index  the index of the edge
         */
        void onEdgePathCreated(ShapePath edgePath, Matrix matrix,
                               int index);

        /**
         * Called when the corner path is created.
         *
         * @param cornerPath the created corner path
         * @param matrix the matrix to apply to get the resulting corner path
         * @param index  the index of the corner
         */
        void onCornerPathCreated(ShapePath cornerPath, Matrix matrix,
                                 int index);
    }
}
