package com.greedygame.core.network.model.responses;

import java.util.List;

/** Stand-in for the GreedyGame ads SDK's bid response: the ads it offers. */
public class BidResponse {
    public final List<Ad> ads;

    public BidResponse(List<Ad> ads) {
        this.ads = ads;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
