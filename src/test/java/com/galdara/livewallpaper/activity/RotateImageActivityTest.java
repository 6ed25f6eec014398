/*
 * Checks the rotate screen on the bitmap shared through EditState.currentBitmap: each quarter turn
 * and flip replaces that bitmap, the view shows the same instance, and save ends with result 9 and
 * sets EditState.saved.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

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
public class RotateImageActivityTest {
    @Test
    public void turnsAQuarterEachWayFlipsAndSavesWithResult9() {
        // 40x20, with a red mark in the top-left corner.
        Bitmap image = Host.bitmap(40, 20, Color.BLUE);
        // The single red pixel tracks each transform.
        image.setPixel(0, 0, Color.RED);
        EditState.currentBitmap = image;
        RotateImageActivity rotate = Robolectric.buildActivity(RotateImageActivity.class).setup().get();

        // A left turn of 40x20 gives 20x40 and carries the top-left corner to the bottom-left, (0,
        // 39).
        rotate.findViewById(R.id.ivLeft).performClick();
        assertEquals(20, EditState.currentBitmap.getWidth());
        assertEquals(Color.RED, EditState.currentBitmap.getPixel(0, 39));
        // A right turn undoes it; a second one sends the corner to the top-right, (19, 0).
        rotate.findViewById(R.id.ivRigth).performClick();
        assertEquals(Color.RED, EditState.currentBitmap.getPixel(0, 0));
        rotate.findViewById(R.id.ivRigth).performClick();
        assertEquals(Color.RED, EditState.currentBitmap.getPixel(19, 0));
        // Flipping horizontally mirrors x, so 20 - 1 - 19 = 0.
        rotate.findViewById(R.id.ivFlipHorizontal).performClick();
        assertEquals(Color.RED, EditState.currentBitmap.getPixel(0, 0));
        assertSame(EditState.currentBitmap, rotate.rotateView.bitmap);

        Bitmap shown = EditState.currentBitmap;
        rotate.saveButton.performClick();
        assertEquals(9, shadowOf(rotate).getResultCode());
        assertTrue(rotate.isFinishing());
        // Save keeps the bitmap it showed rather than making another.
        assertSame(shown, EditState.currentBitmap);
        assertTrue(EditState.saved);
    }
}
