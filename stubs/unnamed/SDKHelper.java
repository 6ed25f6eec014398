package unnamed;

/** Stand-in for the GreedyGame ads SDK's helper: where campaign assets would be stored. */
public final class SDKHelper {
    public String storageBasePath = "greedygame";

    public static final class Holder {
        public static final SDKHelper helper = new SDKHelper();
    }
}
