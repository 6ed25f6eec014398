package unnamed;

import com.greedygame.core.adview.modals.UnitConfig;

/** Stand-in for the GreedyGame ads SDK's listener for the ads a unit's bid response yields. */
public interface ProviderCallback {
    void onAdReady(UnitConfig unitConfig, PreparedAd preparedAd);

    void onInitFailed(UnitConfig unitConfig, String error);

    void onProcessingFinished(UnitConfig unitConfig);
}
