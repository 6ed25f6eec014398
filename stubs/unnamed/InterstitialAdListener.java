package unnamed;

/** Stand-in for the GreedyGame ads SDK's interstitial listener. */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdLoadFailed(AdErrorCode adErrorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
