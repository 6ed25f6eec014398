/*
 * Turns a focus change on an interstitial ad into a click. When the held ad's type parses as
 * INTERSTITIAL, it marks the ad clicked, records the click, sends the local broadcast
 * "inter-ad-left-app", then opens the ad's click URL from the view's context. For any other parsed
 * type nothing happens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.greedygame.core.network.model.responses.Ad;

import kotlin.jvm.internal.Intrinsics;

public class InterstitialPresenter extends BasePresenter {

    @Override
    public BaseView getView() {
        // The view this presenter was built with, which onFocusChanged broadcasts and opens from.
        return this.baseView;
    }

    public InterstitialPresenter(BaseView ggBaseview) {
        super(ggBaseview);
        Intrinsics.checkNotNullParameter(ggBaseview, "baseView");
    }

    @Override
    public void onFocusChanged(boolean canRequestFocus) {
        AdTypeParser.Companion mParser = AdTypeParser.Companion;
        Ad currentAd = this.ad;
        // Acts only on an interstitial; a missing ad passes null to the parser.
        if (mParser.parse(currentAd != null ? currentAd.getAdType() : null) == AdTypeParser.INTERSTITIAL) {
            // Each step re-reads this.ad and skips only itself on null, so the broadcast and the
            // opener still run without an ad.
            Ad ad = this.ad;
            if (ad != null) {
                Ad.markClicked(ad, true, null, 2, null);
            }

            Ad ad1 = this.ad;
            if (ad1 != null) {
                ad1.recordClick();
            }

            Intent intent = new Intent("inter-ad-left-app");
            LocalBroadcastManager.getInstance(this.getView().getAppContext()).sendBroadcast(intent);
            UrlOpener opener = UrlOpener.INSTANCE;
            Context context = this.getView().getContext();
            Ad ad2 = this.ad;
            String clickUrl;
            // A missing ad or click URL passes an empty string instead of null to the opener.
            if (ad2 == null || (clickUrl = ad2.getClickUrl()) == null) {
                clickUrl = "";
            }
            opener.open(context, clickUrl);
        }
    }
}
