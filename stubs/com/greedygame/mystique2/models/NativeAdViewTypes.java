package com.greedygame.mystique2.models;

/** Stand-in for the GreedyGame templates' native ad asset kinds, each with the tag that names it. */
public enum NativeAdViewTypes {
    CTA("cta"),
    DESCRIPTION("description"),
    TITLE("title"),
    ICON("icon"),
    IMAGE("image"),
    ADVERTISER("advertiser"),
    PRICE("price"),
    RATING("rating"),
    STORE("store"),
    MEDIA_VIEW("media_view");

    public final String value;

    NativeAdViewTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
