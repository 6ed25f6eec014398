/*
 * Each setter here only stores its view in a public field, whereas the ad library's view also
 * registers each asset view with the native ad it shows.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for AdMob's native ad view: it keeps the view given for each of the ad's assets. */
public class UnifiedNativeAdView extends FrameLayout {
    public View callToActionView;
    public View bodyView;
    public View headlineView;
    public View iconView;
    public View imageView;
    public View advertiserView;
    public View priceView;
    public View starRatingView;
    public View storeView;
    public MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}
