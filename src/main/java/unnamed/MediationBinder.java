/*
 * Holds a presenter and an ad view for a subclass's bindAd to connect. The presenter is fixed at
 * construction, while the ad view can be swapped later.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediationBinder {

    public BasePresenter presenter;
    public BaseAdView<?> adView;

    public MediationBinder(BasePresenter mMediationPresenter, BaseAdView<?> mGGAdView) {
        Intrinsics.checkNotNullParameter(mMediationPresenter, "mMediationPresenter");
        Intrinsics.checkNotNullParameter(mGGAdView, "mGGAdView");
        this.presenter = mMediationPresenter;
        this.adView = mGGAdView;
    }

    public final BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Rejects null, like the constructor, so adView stays non-null.
     */
    public final void setAdView(BaseAdView<?> adView) {
        Intrinsics.checkNotNullParameter(adView, "<set-?>");
        this.adView = adView;
    }

    /**
     * Binds the mediation ad to the ad view.
     */
    public abstract void bindAd();
}
