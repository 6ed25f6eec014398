/*
 * Walks AppOpenManager through one cycle under Robolectric: the first activity brings a load
 * request, a loaded ad is shown over the activity started after the app returns from the
 * background, and both dismissal and a failure to show drop the ad and ask for another.
 */
package com.galdara.livewallpaper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Test
    public void foregroundLoadsThenShowsAndReloadsAfterDismissal() {
        Host.wifi(true);
        // What the manifest's provider does on a device: ProcessLifecycleOwner follows the activities.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = new AppOpenManager((Myapp) RuntimeEnvironment.getApplication());

        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();
        // Starting one activity is enough for the manager to ask for an ad: a load callback waits
        // and no ad is held yet.
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);

        AppOpenAd ad = new AppOpenAd();
        manager.loadCallback.onAdLoaded(ad);
        first.pause().stop();
        // Stopping the only activity sends the process to the background, and the second of
        // waiting lets ProcessLifecycleOwner's delayed stop event run, so the next start counts as
        // a return.
        Host.idleFor(1000);
        Activity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertSame(second, ad.shownOver);
        assertTrue(AppOpenManager.showingAd);

        // Kept to prove below that dismissal started a fresh load instead of keeping this
        // callback.
        AppOpenAd.AppOpenAdLoadCallback before = manager.loadCallback;
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        assertNull(manager.appOpenAd);
        assertNotSame(before, manager.loadCallback);

        // An ad that fails to show is spent: the next one is asked for.
        manager.loadCallback.onAdLoaded(new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error"));
            }
        });
        before = manager.loadCallback;
        // Calling onStart directly makes the manager try to show the held ad; its show fails at
        // once, so the ad must be dropped and a new load started.
        manager.onStart();
        assertNull(manager.appOpenAd);
        assertNotSame(before, manager.loadCallback);
    }
}
