/*
 * Checks the two ways TemplateViewBinder fills the slots of an ad view from the children of a
 * layout. bindByTag matches each child's tag to a slot. bindByTemplate takes the template's layers
 * in order and gives each child the slot its layer names. The view it returns is cast to
 * UnifiedNativeAdView so that its slots can be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewBinderTest {
    private final FrameLayout ad = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * Tags a view and adds it as the next child of the shared layout, so the order of adding sets
     * each child's index.
     */
    private View child(View view, Object tag) {
        view.setTag(tag);
        ad.addView(view);
        return view;
    }

    @Test
    public void taggedChildrenLandInTheirSlots() {
        View title = child(new TextView(ad.getContext()), "title");
        View cta = child(new TextView(ad.getContext()), "cta");
        // An untagged child must be passed over, and no slot may get it.
        child(new TextView(ad.getContext()), null);
        FrameLayout media = (FrameLayout) child(new FrameLayout(ad.getContext()), "media_view");

        UnifiedNativeAdView bound = (UnifiedNativeAdView) new TemplateViewBinder(null).bindByTag(ad);
        assertSame(title, bound.headlineView);
        assertSame(cta, bound.callToActionView);
        assertNull(bound.bodyView);
        // The media slot is expected to hold the tagged frame's child at index 1, not the frame
        // itself.
        assertSame(media.getChildAt(1), bound.mediaView);
    }

    @Test
    public void eachLayersChildLandsInItsSlot() {
        View icon = child(new TextView(ad.getContext()), null);
        child(new TextView(ad.getContext()), null);
        View media = child(new MediaView(ad.getContext()), null);
        // Layers match children by position: the first child goes to icon, the empty name of the
        // second layer leaves the second child unbound, and the third child goes to media_view.
        Template template = new Template(Arrays.asList(new ViewLayer("icon"), new ViewLayer(""), new ViewLayer("media_view")));

        UnifiedNativeAdView bound = (UnifiedNativeAdView) new TemplateViewBinder(template).bindByTemplate(ad);
        assertSame(icon, bound.iconView);
        assertSame(media, bound.mediaView);
        assertEquals(null, bound.headlineView);
        // Without a template, bindByTemplate must throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new TemplateViewBinder(null).bindByTemplate(ad));
    }
}
