/*
 * Splash screen that prefetches a GreedyGame ad unit and moves to StartActivity once the prefetch
 * ends, whether it succeeded or failed. At the same time it starts loading an interstitial into a
 * static field, so StartActivity can show it if it has loaded by then.
 */
package com.galdara.livewallpaper;

import android.content.Intent;
import android.os.Bundle;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import unnamed.AdErrorCode;
import unnamed.AdUnitListener;
import unnamed.BaseActivity;
import unnamed.InterstitialAdListener;

public class SplashActivity extends BaseActivity {

    /**
     * Static so that StartActivity can still reach it after this activity finishes.
     */
    public static GGInterstitialAd splashInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_splash);
        AdUnitListener unitListener = new AdUnitListener() {
            @Override
            public void onUnitLoaded(String s) {
            }

            @Override
            public void onUnitLoadFailed(String s, AdErrorCode adErrorCode) {
                // A failure and a completed load both open StartActivity, so the splash never
                // blocks on the ad. The splash finishes, so back from the start screen leaves the
                // app.
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onLoadComplete() {
                // A successful prefetch leads to the same move as a failed one.
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }


        };
        // Only this prefetch decides when the splash moves on; the interstitial load below does
        // not hold it back.
        GreedyGameAds.prefetchAds(unitListener, "YOUR_FLOAT_UNIT_ID");


        splashInterstitialAd = new GGInterstitialAd(SplashActivity.this,getString(R.string.splash));
        splashInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }



            @Override
            public void onAdLeftApplication() {

            }
        });
        // The load is not waited on; all of its listener methods are empty.
        splashInterstitialAd.loadAd();


    }
}
