package com.greedygame.core.network.model.responses;

/**
 * Stand-in for the GreedyGame ads SDK's demand partner of an ad: the name of its fill type (see
 * {@link unnamed.FillType}) and, for banners, its size type.
 */
public class Partner {
    public String fillType;
    public Integer bannerType;

    public String getFillType() {
        return fillType;
    }

    public Integer getBannerType() {
        return bannerType;
    }
}
