package com.greedygame.core.interstitial.general;

import android.content.Context;

import unnamed.AdErrorCode;
import unnamed.InterstitialAdListener;

/**
 * Stand-in for the GreedyGame ads SDK's interstitial. There is no fill here: a load answers its
 * listener at once with {@link AdErrorCode#NO_FILL}, and no ad is ever ready to show.
 */
public class GGInterstitialAd {
    public final Context context;
    public final String unitId;
    public InterstitialAdListener listener;

    public GGInterstitialAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(AdErrorCode.NO_FILL);
        }
    }

    /** Whether an ad is loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded here. */
    public void show() {
    }
}
