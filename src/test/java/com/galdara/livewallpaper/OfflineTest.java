/*
 * With Wi-Fi and mobile both reported down, each of five screens must show a dialog as it opens
 * that cannot be cancelled, and must finish once its positive button is pressed.
 */
package com.galdara.livewallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galdara.livewallpaper.activity.BGColorActivity;
import com.galdara.livewallpaper.activity.BGselectionActivity;
import com.galdara.livewallpaper.activity.CubeControlActivity;
import com.galdara.livewallpaper.activity.CubeImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Test
    public void offlineScreensAskAndOkClosesTheTask() {
        Host.wifi(false);
        for (Class<? extends Activity> screen : java.util.List.of(StartActivity.class, CubeImageActivity.class,
                CubeControlActivity.class, BGselectionActivity.class, BGColorActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The latest dialog shown anywhere, which is the one this round's screen just opened.
            AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(screen.getSimpleName(), offline.isShowing());
            assertFalse(shadowOf(offline).isCancelable());
            offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A dialog button's click reaches its listener through the main thread's queue, so the
            // queue is run before checking that the screen is finishing.
            Host.idle();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
