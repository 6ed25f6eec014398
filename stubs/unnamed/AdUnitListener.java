package unnamed;

/** Stand-in for the GreedyGame ads SDK's listener for loading an ad unit. */
public interface AdUnitListener {
    void onUnitLoaded(String unitId);

    void onUnitLoadFailed(String unitId, AdErrorCode adErrorCode);

    void onLoadComplete();
}
