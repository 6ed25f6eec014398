package unnamed;

import com.greedygame.core.network.model.responses.Ad;

import java.util.Map;

/** Stand-in for the GreedyGame ads SDK's ad that is ready to show, with its state flags. */
public class PreparedAd {
    public final Ad ad;
    public final boolean impressed;
    public final boolean clicked;
    public final boolean shown;
    public final boolean expired;
    public final int refreshSeconds;
    public Map<String, String> extras;

    public PreparedAd(Ad ad, boolean impressed, boolean clicked, boolean shown, boolean expired, int refreshSeconds) {
        this.ad = ad;
        this.impressed = impressed;
        this.clicked = clicked;
        this.shown = shown;
        this.expired = expired;
        this.refreshSeconds = refreshSeconds;
    }
}
