package unnamed;

/** Stand-in for the GreedyGame ads SDK's ad types, parsed from an ad's type name. */
public enum AdTypeParser {
    UNKNOWN,
    INTERSTITIAL,
    BANNER,
    NATIVE;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The type of that name in any case; a missing or unknown name is UNKNOWN. */
        public AdTypeParser parse(String adType) {
            for (AdTypeParser type : values()) {
                if (type.name().equalsIgnoreCase(adType)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
