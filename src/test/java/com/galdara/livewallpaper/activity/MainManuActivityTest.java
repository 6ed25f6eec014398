/*
 * Opens the main menu and checks that it stores the display's width and height in default
 * preferences under "screen_width" and "screen_height", that each of its four buttons starts its
 * own screen, and that its back button finishes it.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.galdara.livewallpaper.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainManuActivityTest {
    @Test
    public void buttonsOpenTheFourScreensAndScreenSizeIsStored() {
        Host.wifi(true);
        MainManuActivity menu = Robolectric.buildActivity(MainManuActivity.class).setup().get();
        DisplayMetrics display = menu.getResources().getDisplayMetrics();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(menu);
        assertEquals(display.widthPixels, prefs.getInt("screen_width", 0));
        assertEquals(display.heightPixels, prefs.getInt("screen_height", 0));

        // Each click is followed by reading the next started intent, which consumes it, so the
        // four checks line up with the four clicks in order.
        menu.cubeImageButton.performClick();
        assertEquals(CubeImageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.backgroundButton.performClick();
        assertEquals(BGselectionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.cubeControlButton.performClick();
        assertEquals(CubeControlActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.previewButton.performClick();
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.backButton.performClick();
        assertTrue(menu.isFinishing());
    }
}
