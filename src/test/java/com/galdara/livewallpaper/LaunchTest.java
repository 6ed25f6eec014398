/*
 * Checks the launch path: the application object is Myapp, the launcher intent opens
 * SplashActivity, and the first activity the splash starts is StartActivity with its start button
 * on screen.
 */
package com.galdara.livewallpaper;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensStartScreen() {
        Host.wifi(true);
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapp);
        SplashActivity splash = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StartActivity start = Host.next(splash);
        assertTrue(start.startButton.isShown());
    }
}
