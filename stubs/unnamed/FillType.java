package unnamed;

import com.greedygame.core.network.model.responses.Partner;

/** Stand-in for the GreedyGame ads SDK's fill types: how a partner's ad is served. */
public enum FillType {
    UNKNOWN,
    S2S,
    ADMOB,
    ADMOB_BANNER,
    ADMOB_INTERSTITIAL,
    ADMOB_REWARDED,
    MOPUB,
    FACEBOOK,
    FACEBOOK_BANNER,
    FACEBOOK_INTERSTITIAL,
    S2S_HTML,
    S2S_BANNER;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The partner's fill type; a missing partner or an unknown name is UNKNOWN. */
        public FillType fromPartner(Partner partner) {
            for (FillType type : values()) {
                if (partner != null && type.name().equalsIgnoreCase(partner.getFillType())) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
