package unnamed;

/** Stand-in for the GreedyGame ads SDK's ad view for a presenter of type P. */
public interface BaseAdView<P> {
}
