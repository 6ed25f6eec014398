/*
 * Measures and lays out a FlowLayout with fixed-size children and checks where each lands in
 * left-to-right, right-to-left and single-line modes, along with the row count and measured
 * height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.galdara.livewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    /** Three 40x20 children in a 100-wide layout with item spacing 10 and line spacing 5. */
    private static FlowLayout layOut(boolean rtl, boolean singleLine) {
        // Spacing comes in as px attributes so positions are exact pixels on any density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "10px").addAttribute(R.attr.lineSpacing, "5px").build();
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), attrs);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.MarginLayoutParams(40, 20));
        }
        flow.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        flow.setSingleLine(singleLine);
        // Width is exact at 100 and height unspecified, so the measured height is whatever the
        // rows need.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        return flow;
    }

    private static void assertAt(View child, int left, int top) {
        assertEquals(left, child.getLeft());
        assertEquals(top, child.getTop());
    }

    @Test
    public void childrenWrapWithSpacing() {
        FlowLayout flow = layOut(false, false);
        assertAt(flow.getChildAt(0), 0, 0);
        // Child 1 starts at 40 + 10 = 50; child 2 would span 100 to 140, past 100, so it wraps to
        // a row at 20 + 5 = 25, making the layout 25 + 20 = 45 tall.
        assertAt(flow.getChildAt(1), 50, 0);
        assertAt(flow.getChildAt(2), 0, 25);
        assertEquals(2, flow.getRowCount());
        assertEquals(1, flow.getRowIndex(flow.getChildAt(2)));
        assertEquals(45, flow.getMeasuredHeight());
    }

    @Test
    public void rightToLeftMirrorsTheRows() {
        FlowLayout flow = layOut(true, false);
        // Rows fill from the right: 100 - 40 = 60, then 60 - 10 - 40 = 10.
        assertAt(flow.getChildAt(0), 60, 0);
        assertAt(flow.getChildAt(1), 10, 0);
        assertAt(flow.getChildAt(2), 60, 25);
    }

    @Test
    public void singleLineNeverWraps() {
        FlowLayout flow = layOut(false, true);
        // Without wrapping, child 2 lands at 100, beyond the width, and the height is one row of
        // 20.
        assertAt(flow.getChildAt(2), 100, 0);
        assertEquals(1, flow.getRowCount());
        assertEquals(20, flow.getMeasuredHeight());
    }
}
