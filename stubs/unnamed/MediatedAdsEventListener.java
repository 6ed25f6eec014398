package unnamed;

/** Stand-in for the GreedyGame ads SDK's listener for mediated ads' events; none happen here. */
public interface MediatedAdsEventListener {
}
