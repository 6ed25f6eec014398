package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the GreedyGame ads SDK's ad processor. It fetches no assets and reaches no
 * mediation network: an ad whose assets are ready goes to successCallback, and every failure's
 * message to failureCallback.
 */
public class ProcessorImpl {
    public final Builder builder;
    public final PartnerConfig monetizationConfig = new PartnerConfig();
    public Function1<Ad, Unit> successCallback;
    public Function1<String, Unit> failureCallback;
    public Ad ad;
    public String campaignBasePath;

    public ProcessorImpl(Builder builder) {
        this.builder = builder;
    }

    public void prepareAssets(NativeMediatedAsset asset) {
        successCallback.invoke(ad);
    }

    public void loadMediatedAd() {
        fail("No mediation network is available");
    }

    public void fail(String error) {
        failureCallback.invoke(error);
    }

    public static final class Builder {
        public final Context context;
        public AppConfig appConfig;
        public SharedPreferences storage;
        public File cacheManager;
        public UnitConfig unitConfig;
        public MediatedAdsEventListener mediatedAdsEventListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
