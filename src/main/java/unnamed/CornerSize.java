package unnamed;

/** The side between two corners: a straight line of the given length. */
public class CornerSize {
    public void calculateCornerPath(float length, float center, float interpolation, ShapePath path) {
        // A side is always a straight line along its own x axis to (length, 0), whatever
        // interpolation is.
        path.lineTo(length, 0f);
    }

    public boolean needsClip() {
        return false;
    }
}
