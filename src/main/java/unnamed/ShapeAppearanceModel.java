/*
 * Stores one object of each kind and returns that same object from all four corner, edge or
 * corner-size getters, so every side of a shape built from it looks alike.
 */
package unnamed;

/** The look of a shape's outline: its corners, their sizes and its sides, alike all round. */
public class ShapeAppearanceModel {
    public final CornerTreatment corner;
    /**
     * Returned by each edge getter; its calculateEdgePath draws a CornerTreatment at its stored
     * size.
     */
    public final EdgeTreatment cornerSize;
    /**
     * Returned by each corner-size getter; its calculateCornerPath draws a straight line of the
     * given length.
     */
    public final CornerSize side;

    public ShapeAppearanceModel(CornerTreatment corner, EdgeTreatment cornerSize, CornerSize side) {
        this.corner = corner;
        this.cornerSize = cornerSize;
        this.side = side;
    }

    public CornerTreatment getTopLeftCornerTreatment() {
        return corner;
    }

    public CornerTreatment getTopRightCornerTreatment() {
        return corner;
    }

    public CornerTreatment getBottomRightCornerTreatment() {
        return corner;
    }

    public CornerTreatment getBottomLeftCornerTreatment() {
        return corner;
    }

    public EdgeTreatment getTopEdge() {
        return cornerSize;
    }

    public EdgeTreatment getRightEdge() {
        return cornerSize;
    }

    public EdgeTreatment getBottomEdge() {
        return cornerSize;
    }

    public EdgeTreatment getLeftEdge() {
        return cornerSize;
    }

    public CornerSize getTopLeftCornerSize() {
        return side;
    }

    public CornerSize getTopRightCornerSize() {
        return side;
    }

    public CornerSize getBottomRightCornerSize() {
        return side;
    }

    public CornerSize getBottomLeftCornerSize() {
        return side;
    }
}
