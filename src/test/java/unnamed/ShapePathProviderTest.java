/*
 * Builds shape outlines with ShapePathProvider inside a 100 by 50 rectangle and tests them as
 * Regions, with Robolectric's native graphics so that paths and regions are really computed. One
 * test checks that sharp corners keep the rectangle's corner points while ArcSegment corners of
 * size 10 cut them away. The other overrides only the top-right corner and its side to show that
 * each part is drawn at its own corner and side.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathProviderTest {
    private static Region outline(CornerTreatment corner, float cornerSize) {
        return outline(new ShapeAppearanceModel(corner, new EdgeTreatment(cornerSize), new CornerSize()));
    }

    private static Region outline(ShapeAppearanceModel model) {
        Path path = new Path();
        RectF bounds = new RectF(0, 0, 100, 50);
        ShapePathProvider.getInstance().buildPath(model, 1f, bounds, path);
        RectF drawn = new RectF();
        path.computeBounds(drawn, true);
        // Every outline must still span the full bounds, so a part drawn outside them, or falling
        // short of them, fails here.
        assertEquals(bounds, drawn);
        Region region = new Region();
        // Clipping the path to the bounds turns it into a Region whose contains method tests
        // single pixels.
        region.setPath(path, new Region(0, 0, 100, 50));
        return region;
    }

    @Test
    public void sharpCornersGiveTheRectangleAndArcSegmentsCutThem() {
        Region sharp = outline(new CornerTreatment(), 10f);
        assertTrue(sharp.contains(1, 1));
        assertTrue(sharp.contains(98, 48));

        Region cut = outline(new ArcSegment(), 10f);
        for (int[] corner : new int[][] {{1, 1}, {98, 1}, {98, 48}, {1, 48}}) {
            // One pixel in from each corner lies inside a 10-unit arc cut, so none of the four may
            // be filled.
            assertFalse(cut.contains(corner[0], corner[1]));
        }
        assertTrue(cut.contains(50, 25));
        // The point (11, 1) lies just past the 10-unit cut along the top side, so it stays filled.
        assertTrue(cut.contains(11, 1));
    }

    @Test
    public void eachCornerAndSideIsDrawnWhereItBelongs() {
        // A side with a notch 5 deep, its tip at center, the distance from the side's start to the middle.
        CornerSize notched = new CornerSize() {
            @Override
            public void calculateCornerPath(float length, float center, float interpolation, ShapePath path) {
                path.lineTo(center - 5, 0);
                path.lineTo(center, 5);
                path.lineTo(center + 5, 0);
                path.lineTo(length, 0);
            }
        };
        Region shape = outline(new ShapeAppearanceModel(new CornerTreatment(), new EdgeTreatment(10f), new CornerSize()) {
            @Override
            public CornerTreatment getTopRightCornerTreatment() {
                return new ArcSegment();
            }

            @Override
            public CornerSize getTopRightCornerSize() {
                return notched;
            }
        });
        // Only the top-right corner is cut; the other three stay sharp.
        assertFalse(shape.contains(98, 1));
        for (int[] corner : new int[][] {{1, 1}, {98, 48}, {1, 48}}) {
            assertTrue(shape.contains(corner[0], corner[1]));
        }
        // The side from the top-right corner down has its notch at the middle.
        assertFalse(shape.contains(97, 25));
        // The right side is 50 long, so its notch spans y 20 to 30 around 25 and reaches 5 in from
        // x 100: (97, 25) falls inside the notch and (97, 35) does not.
        assertTrue(shape.contains(97, 35));
        // The bottom side keeps its plain path, so a point just above it is filled.
        assertTrue(shape.contains(50, 47));
    }
}
