package unnamed;

public class ArcSegment extends CornerTreatment {
    public float offset = -1f;

    @Override
    public void getCornerPath(ShapePath renderer, float move, float radius, float percentage) {
        renderer.reset(0f, radius * percentage, 180f, 180f - move);
        // Ends at (r·sin move, r·cos move), with r = radius × percentage, as a straight line.
        double a = Math.sin(Math.toRadians(move)) * percentage * radius;
        double b = Math.sin(Math.toRadians(90f - move)) * percentage * radius;
        renderer.lineTo((float) a, (float) b);
    }
}
