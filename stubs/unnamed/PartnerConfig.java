package unnamed;

/** Stand-in for the GreedyGame ads SDK's monetization settings: which partners may serve. */
public class PartnerConfig {
    public boolean admobEnabled;
    public boolean mopubEnabled;
    public boolean facebookEnabled;

    public boolean isAdmobEnabled() {
        return admobEnabled;
    }

    public boolean isMopubEnabled() {
        return mopubEnabled;
    }

    public boolean isFacebookEnabled() {
        return facebookEnabled;
    }
}
