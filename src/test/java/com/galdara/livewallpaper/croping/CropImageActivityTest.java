/*
 * Checks the crop screen on EditState.currentBitmap: one touch at the view's centre moves the crop
 * frame's corner there, and done replaces the bitmap with the framed part, returns result 4 and
 * sets EditState.isCropped. dragCornerToCentre is shared with the background and image editor
 * tests.
 */
package com.galdara.livewallpaper.croping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galdara.livewallpaper.Host;
import com.galdara.livewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {
    /** A finger put down at the crop view's centre, which moves the frame's bottom-right corner there. */
    public static void dragCornerToCentre(View cropView) {
        // A single ACTION_DOWN does it, with no move or up event.
        long now = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                cropView.getWidth() / 2f, cropView.getHeight() / 2f, 0));
    }

    @Test
    public void framedPartComesBackWithResult4() {
        // 100x60 with a red top-left pixel: the corner at the centre leaves a 50x30 frame anchored
        // at the top-left, so the red pixel stays at (0, 0).
        EditState.currentBitmap = Host.bitmap(100, 60, Color.BLUE);
        EditState.currentBitmap.setPixel(0, 0, Color.RED);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        dragCornerToCentre(crop.findViewById(R.id.cropImageView));
        crop.findViewById(R.id.tvDoneCrop).performClick();

        assertEquals(4, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertEquals(50, EditState.currentBitmap.getWidth());
        assertEquals(30, EditState.currentBitmap.getHeight());
        assertEquals(Color.RED, EditState.currentBitmap.getPixel(0, 0));
        assertTrue(EditState.isCropped);
    }
}
