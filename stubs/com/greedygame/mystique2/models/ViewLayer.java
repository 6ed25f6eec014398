package com.greedygame.mystique2.models;

/** Stand-in for a layer of a GreedyGame native ad template: the asset kind its view shows. */
public class ViewLayer {
    public final String nativeAdView;

    public ViewLayer(String nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public String getNativeAdView() {
        return nativeAdView;
    }
}
