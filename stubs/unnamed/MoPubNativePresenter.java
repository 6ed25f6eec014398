package unnamed;

/** Stand-in for the GreedyGame ads SDK's presenter of MoPub native ads; the type alone. */
public class MoPubNativePresenter {
}
