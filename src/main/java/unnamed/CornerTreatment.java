package unnamed;

/** How a shape's corner is drawn; by default it is sharp, a single point. */
public class CornerTreatment {
    /**
     * Draws the corner into path: angle is the corner's angle in degrees and radius times
     * interpolation its size.
     */
    public void getCornerPath(ShapePath path, float angle, float interpolation, float radius) {
        // A sharp corner: the piece is only its start point (0, 0), with no lines.
        path.reset(0f, 0f);
    }
}
