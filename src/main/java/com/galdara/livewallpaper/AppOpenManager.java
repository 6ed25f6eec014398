/*
 * Shows an app-open ad each time the whole app comes back to the foreground. The constructor
 * registers the same object for per-activity callbacks, which keep currentActivity pointing at the
 * latest started or resumed activity, and as a process lifecycle observer, whose ON_START event
 * calls showAdIfAvailable. A loaded ad is held in appOpenAd until it is shown. After it is
 * dismissed or fails to show, the reference is cleared and loadAd asks for a replacement for the
 * next foreground. The static showingAd flag stops a second show from starting while one is on
 * screen.
 */
package com.galdara.livewallpaper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Supplies the context for ad loading and is where the activity callbacks are registered.
     */
    public final Myapp application;
    /**
     * Null means no ad is ready; set by the load callback and cleared after dismissal or a failed
     * show.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so it is shared by every instance; true only from onAdShowedFullScreenContent until
     * onAdDismissedFullScreenContent.
     */
    public static boolean showingAd = false;
    /**
     * The activity an ad is shown over; the activity callbacks below keep it set.
     */
    public Activity currentActivity;

    public AppOpenManager(Myapp MyApplication) {
        this.application = MyApplication;
        this.application.registerActivityLifecycleCallbacks(this);

        // ProcessLifecycleOwner sends ON_START when the app as a whole returns to the foreground,
        // not on each switch between its own activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Returning here keeps a held ad from being replaced by a new request.
        if (isAdAvailable()) {
            return;
        }

        // On failure appOpenAd stays null, so the next onStart reaches the else branch of
        // showAdIfAvailable and requests again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = createAdRequest();
        // Uses the application rather than an activity as the context, and asks for the portrait
        // format.
        AppOpenAd.load(
                application,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
}



    /**
     * Creates and returns ad request.
     */
    public final AdRequest createAdRequest() {

        return new AdRequest.Builder().build();
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Only checks whether a reference is held.
        return appOpenAd != null ;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }


    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        // The else branch also runs while an ad is on screen; appOpenAd is still set then, so
        // loadAd returns at once.
        if (!showingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Cleared here on dismissal; if showing fails the flag is never set.
                            showingAd = false;

                            // Preloads the next ad so one is ready by the next foreground.
                            loadAd();
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad is spent either way, so the next one is loaded in its place.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is actually on screen, so the flag stays false
                            // if showing fails.
                            showingAd = true;
                        }
                    };

            // The callback is attached before show() so that no show or dismiss event is missed.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume update the reference, so it follows whichever activity came
        // forward last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }


}
