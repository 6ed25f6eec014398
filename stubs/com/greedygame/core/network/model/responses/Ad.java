package com.greedygame.core.network.model.responses;

import com.greedygame.core.models.NativeMediatedAsset;

import java.util.Map;

/** Stand-in for the GreedyGame ads SDK's ad from a bid response. */
public class Ad {
    public String adType;
    public String sessionId;
    public String campaignId;
    public String clickUrl;
    public String s2sData;
    public boolean valid = true;
    public boolean clicked;
    public int recordedClicks;
    public Partner partner;
    public NativeMediatedAsset nativeMediatedAsset;
    public Map<String, String> extras;

    /** Marks the ad clicked; the trailing mask and marker stand for defaulted arguments. */
    public static void markClicked(Ad ad, boolean clicked, String url, int mask, Object marker) {
        ad.clicked = clicked;
    }

    public void recordClick() {
        recordedClicks++;
    }

    public String getAdType() {
        return adType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getS2sData() {
        return s2sData;
    }

    public boolean isValid() {
        return valid;
    }

    public Partner getPartner() {
        return partner;
    }

    public NativeMediatedAsset getNativeMediatedAsset() {
        return nativeMediatedAsset;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
