package com.greedygame.core.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdErrorCode;
import unnamed.AdListener;

/**
 * Stand-in for the GreedyGame ads SDK's ad view: an empty frame. There is no fill here, so each
 * load answers its listener at once with {@link AdErrorCode#NO_FILL}.
 */
public class GGAdview extends FrameLayout {
    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad into this view. */
    public void loadAd(AdListener listener) {
        listener.onAdLoadFailed(AdErrorCode.NO_FILL);
    }
}
