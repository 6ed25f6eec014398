/*
 * Checks the cube settings screen: its default radio choices, the integers each choice writes to
 * default preferences under "cube", "xsize" and "ysize", the preview width for the large cube, and
 * that a reopened screen checks the stored choices again, or none when the stored values match no
 * button.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdara.livewallpaper.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CubeControlActivityTest {
    /**
     * The same default preferences the activity writes, read through the application so they
     * outlive each activity instance.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.wifi(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private CubeControlActivity open() {
        return Robolectric.buildActivity(CubeControlActivity.class).setup().get();
    }

    @Test
    public void choicesAreStoredReversedAndRestored() {
        CubeControlActivity control = open();
        assertTrue(control.mediumCubeButton.isChecked());
        assertTrue(control.normalXSpeedButton.isChecked());
        assertTrue(control.normalYSpeedButton.isChecked());

        control.smallCubeButton.performClick();
        // Size choices map inversely: the small cube stores 13 and the large one 6.
        assertEquals(13, prefs.getInt("cube", 0));
        control.largeCubeButton.performClick();
        assertEquals(6, prefs.getInt("cube", 0));
        // The preview width counts in whole hundredths of the display width: on a 480-pixel
        // display 480 / 100 = 4, so the large cube gives 4 * 60 = 240, not 288.
        int hundredths = control.getResources().getDisplayMetrics().widthPixels / 100;
        assertEquals(hundredths * 60, control.cubePreview.getLayoutParams().width);
        control.lowXSpeedButton.performClick();
        control.lowYSpeedButton.performClick();
        assertEquals(1, prefs.getInt("xsize", 0));
        assertEquals(1, prefs.getInt("ysize", 0));
        control.saveButton.performClick();
        assertTrue(control.isFinishing());

        // A fresh activity reads the stored values back, so the three last choices come up
        // checked.
        control = open();
        assertTrue(control.largeCubeButton.isChecked());
        assertTrue(control.lowXSpeedButton.isChecked());
        assertTrue(control.lowYSpeedButton.isChecked());
    }

    @Test
    public void storedValuesWithoutAButtonCheckNone() {
        // 7, 3 and 0 match none of the buttons' values, so the screen must leave every button
        // unchecked instead of falling back to a default.
        prefs.edit().putInt("cube", 7).putInt("xsize", 3).putInt("ysize", 0).commit();
        CubeControlActivity control = open();
        for (android.widget.RadioButton button : new android.widget.RadioButton[] {control.smallCubeButton,
                control.mediumCubeButton, control.largeCubeButton, control.normalXSpeedButton,
                control.lowXSpeedButton, control.normalYSpeedButton, control.lowYSpeedButton}) {
            assertFalse(button.isChecked());
        }
    }
}
