package unnamed;

import android.graphics.RectF;

/** A corner's size: its treatment is drawn at that size. */
public class EdgeTreatment {
    public final float cornerSize;

    public EdgeTreatment(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    public void calculateEdgePath(ShapePath path, float angle, float interpolation, RectF bounds,
                                  CornerTreatment corner) {
        // The corner's radius is always this edge's cornerSize; bounds plays no part.
        corner.getCornerPath(path, angle, interpolation, cornerSize);
    }
}
