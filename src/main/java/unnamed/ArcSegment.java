package unnamed;

public class ArcSegment extends CornerTreatment {
    public float offset = -1f;

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.reset(0f, interpolation * radius, 180f, 180f - angle);
        // Ends at (r·sin angle, r·cos angle), with r = interpolation × radius, as a straight line.
        double x = Math.sin(Math.toRadians(angle)) * radius * interpolation;
        double y = Math.sin(Math.toRadians(90f - angle)) * radius * interpolation;
        shapePath.lineTo((float) x, (float) y);
    }
}
