package unnamed;

/**
 * Stand-in for the GreedyGame ads SDK's ad view listener: every callback the app's listeners
 * override, each empty by default.
 */
public interface AdListener {
    default void onAdLoaded() {
    }

    default void onAdLoadFailed(AdErrorCode adErrorCode) {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }

    default void onAdClicked() {
    }

    default void onReadyForRefresh() {
    }
}
