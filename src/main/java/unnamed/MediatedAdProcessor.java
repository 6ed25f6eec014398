/*
 * Receives the bid response for one ad unit, queues the returned ads and prepares them one at a
 * time, reporting each through ProviderCallback. A successful response fills pendingAds and starts
 * prepareNextAd. Each preparation ends through AdPreparedCallback or AdPreparationFailureCallback,
 * and both lead back to prepareNextAd, so the queue drains ad after ad until onProcessingFinished
 * is sent. A single ProcessorImpl, built lazily on first use, is reused for every ad, and its ad,
 * callbacks and campaign path are overwritten before each preparation. A failed request, a 204 or
 * empty body, or an empty ad list ends with onInitFailed followed by onProcessingFinished.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.BidModel;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class MediatedAdProcessor implements ApiCallback<BidModel, BidResponse>, Destroyable {
    public final AppConfig appConfig;
    public final UnitConfig unitConfig;
    public final ProviderCallback providerCallback;
    public final MediatedAdsEventListener mediatedAdsEventListener;

    /**
     * Built from the unit id so log lines from different ad units can be told apart.
     */
    public final String logTag;
    public PartnerConfig partnerConfig;
    /**
     * FIFO queue of ads still to prepare: onSuccess appends at the tail, prepareNextAd polls from
     * the head and onDestroy empties it.
     */
    public ArrayDeque<Ad> pendingAds;
    /**
     * Stopped and dropped by cancelTimer as soon as either request callback runs.
     */
    public CountDownTimer countDownTimer;

    /**
     * Created on first getValue in prepareNextAd, so a missing dependency only surfaces, as
     * IncompleteBuilderException, when the first valid ad is prepared rather than at construction.
     */
    public final Lazy<ProcessorImpl> processorLazy;

    public MediatedAdProcessor(AppConfig appConfig, UnitConfig unitConfig,
                               ProviderCallback providerCallback, MediatedAdsEventListener adsEventListener) {
        super();
        this.appConfig = appConfig;
        this.unitConfig = unitConfig;
        this.providerCallback = providerCallback;
        this.mediatedAdsEventListener = adsEventListener;

        // Registers this instance as a Destroyable with the SDK entry point so that onDestroy can
        // clear the queue.
        GreedyGameAds.Companion.addInternalDestroyListener$com_greedygame_sdkx_core(this);

        logTag = "InitHandler " + unitConfig.getUnitId();
        pendingAds = new ArrayDeque<>();

        processorLazy = LazyKt.lazy(new ProcessorInitializer());
    }

    /**
     * Works when no timer is set and when called repeatedly; the field is always null afterwards.
     */
    public final void cancelTimer() {
        if (this.countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;
    }

    /**
     * The request itself failed: the queue is left untouched and the unit reports an init failure
     * and the end of processing.
     */
    @Override
    public void onFailure(ApiRequest<BidModel, BidResponse> apiRequest, ApiResponse<String> apiResponse, Throwable throwable) {
        Intrinsics.checkNotNullParameter(apiRequest, "request");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        Intrinsics.checkNotNullParameter(throwable, "t");

        Logger.logError(logTag, "init Failed ", throwable);
        cancelTimer();
        partnerConfig = null;
        String error = "Init Failed due to invalid response or no content";
        showInitError(error);
    }

    /**
     * Always sends onInitFailed before onProcessingFinished, so a listener sees the reason before
     * the unit is marked done.
     */
    public final void showInitError(String error) {
        Logger.log(logTag,"init Failed " + error);
        providerCallback.onInitFailed(unitConfig, error);
        providerCallback.onProcessingFinished(unitConfig);
    }

    /**
     * Status 204, or any status with a null body, ends with the init error. For example, a 204
     * with a non-null body still fails here. Otherwise the ads are queued and preparation starts.
     */
    @Override
    public void onSuccess(ApiRequest<BidModel, BidResponse> apiRequest, ApiResponse<BidResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiRequest, "request");
        Intrinsics.checkNotNullParameter(apiResponse, "response");

        // Config and timer are reset before the body is examined, so every outcome below starts
        // from the same state.
        partnerConfig = null;
        cancelTimer();
        String error = "Init Failed due to invalid response or no content";
        if (apiResponse.getStatusCode() == HttpURLConnection.HTTP_NO_CONTENT || apiResponse.getBody() == null) {
            showInitError(error);
            return;
        }

        Logger.log(logTag, "init Success");
        BidResponse bidResponse = apiResponse.getBody();
        if (bidResponse == null) {
            // No content prepare next ad
            prepareNextAd();
            return;
        }

        List<Ad> ads = bidResponse.getAds();
        // A null list goes straight to prepareNextAd, so with an empty queue the unit gets
        // onProcessingFinished without onInitFailed, unlike an empty list below.
        if (ads == null)  {
            prepareNextAd();
            return;
        }

        if (!ads.isEmpty()) {
            // Appended behind any ads still queued from an earlier response, so those are prepared
            // first.
            pendingAds.addAll(ads);
            prepareNextAd();
        } else {
            error = "No valid ads where available to serve";
            showInitError(error);
        }
    }

    /**
     * Takes the next valid queued ad and hands it to the shared processor by fill type. When no
     * valid ad remains it sends onProcessingFinished.
     */
    public final void prepareNextAd() {
        if (!pendingAds.isEmpty()) {
            Ad ad;
            // Discards invalid ads until a valid one or an empty queue is reached. For example, a
            // queue of [invalid, valid, other] drops the first, prepares the second and leaves
            // other queued.
            do {
                ad = pendingAds.poll();
            } while (ad != null && !ad.isValid());

            if (ad != null) {
                Logger.log(logTag, "Preparing ad " + ad.getSessionId());

                // The same processor instance is returned every time, and the assignments below
                // replace the previous ad's callbacks and data.
                ProcessorImpl processor = processorLazy.getValue();
                AdPreparedCallback successCallback = new AdPreparedCallback(this);
                AdPreparationFailureCallback failureCallback = new AdPreparationFailureCallback(this);
                String campaignId = ad.getCampaignId();
                // A null campaign id throws NullPointerException here, before any file path is
                // built from it.
                if (campaignId == null) {
                    Intrinsics.throwNpe();
                }
                // Each campaign gets its own directory under the SDK storage base path, named by
                // its campaign id.
                String absolutePath = new File(SDKHelper.Holder.helper.storageBasePath, campaignId).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "File(SDKHelper.INSTANCE.\u2026 campaignId).absolutePath");
                processor.successCallback = successCallback;
                processor.failureCallback = failureCallback;
                processor.ad = ad;
                processor.campaignBasePath = absolutePath;

                String error;
                // A non-null but empty campaign id falls through to the shared fail call with this
                // message.
                if (TextUtils.isEmpty(ad.getCampaignId())) {
                    error = "Campaign Id is not valid";
                } else {
                    String sessionId = ad.getSessionId();
                    boolean partnerReady = false;
                    // Both a null and an empty session id end in the "Session Id Not Available"
                    // failure.
                    if (sessionId != null && sessionId.length() != 0) {
                        Logger.log("AdProcessor", "Preparing ad " + ad.getSessionId());
                        // Branches on the partner's fill type. Cases that share a body run the
                        // same partner SDK check.
                        switch (FillType.Companion.fromPartner(ad.getPartner())) {
                            // The S2S data is copied into the native asset before the asset is
                            // validated. An invalid asset breaks out to the shared fail call.
                            case S2S: {
                                Logger.log("AdProcessor", "Configuring S2S Campaign");
                                NativeMediatedAsset asset = processor.ad.getNativeMediatedAsset();
                                asset.setS2sData(processor.ad.getS2sData());
                                if (!processor.ad.getNativeMediatedAsset().isValid()) {
                                    error = "Native Mediated Asset is null";
                                    break;
                                }
                                processor.prepareAssets(processor.ad.getNativeMediatedAsset());
                                return;
                            }
                            case ADMOB:
                            case ADMOB_BANNER:
                            case ADMOB_INTERSTITIAL:
                            case ADMOB_REWARDED: {
                                // A disabled partner fails at once. Otherwise the partner SDK
                                // class is looked up, but only when PlayServicesInfo.versionCode
                                // meets the threshold; below it the SDK counts as missing.
                                if (!processor.monetizationConfig.isAdmobEnabled()) {
                                    processor.fail("Partner not enabled for monetization");
                                } else {
                                    boolean sdkFound;
                                    if (PlayServicesInfo.versionCode >= 12451000) {
                                        try {
                                            Class.forName("com.google.android.gms.ads.MobileAds");
                                            sdkFound = true;
                                        } catch (ClassNotFoundException e) {
                                            Logger.log("PlyHlpr",
                                                    "[ERROR] ClassNotFoundException com.google.android.gms.ads.MobileAds");
                                            sdkFound = false;
                                        }
                                    } else {
                                        sdkFound = false;
                                    }
                                    if (!sdkFound) {
                                        processor.fail("Admob sdk not found");
                                    } else {
                                        partnerReady = true;
                                    }
                                }
                                // partnerReady is true only when both checks passed. In every
                                // other case fail has already been called, so this returns rather
                                // than reaching the shared fail call.
                                if (partnerReady) {
                                    processor.loadMediatedAd();
                                    return;
                                }
                                return;
                            }
                            // Unlike the other partner cases, a missing SDK class breaks to the
                            // shared fail call with its message, while a disabled partner fails
                            // directly.
                            case MOPUB: {
                                if (processor.monetizationConfig.isMopubEnabled()) {
                                    try {
                                        Class.forName("com.mopub.nativeads.MoPubNative");
                                        partnerReady = true;
                                    } catch (ClassNotFoundException e) {
                                        Logger.log("PlyHlpr",
                                                "[ERROR] ClassNotFoundException com.mopub.nativeads.MoPubNative");
                                    }
                                    if (!partnerReady) {
                                        error = "Mopub sdk not found";
                                        break;
                                    }
                                    processor.loadMediatedAd();
                                    return;
                                }
                                processor.fail("Partner not enabled for monetization");
                                return;
                            }
                            case FACEBOOK:
                            case FACEBOOK_BANNER:
                            case FACEBOOK_INTERSTITIAL: {
                                if (!processor.monetizationConfig.isFacebookEnabled()) {
                                    processor.fail("Partner not enabled for monetization");
                                } else {
                                    boolean sdkFound;
                                    try {
                                        Class.forName("com.facebook.ads.NativeAd");
                                        sdkFound = true;
                                    } catch (ClassNotFoundException e) {
                                        Logger.log("PlyHlpr", "[ERROR] ClassNotFoundException com.facebook.ads.NativeAd");
                                        sdkFound = false;
                                    }
                                    if (!sdkFound) {
                                        processor.fail("Facebook sdk not found");
                                    } else {
                                        partnerReady = true;
                                    }
                                }
                                if (partnerReady) {
                                    processor.loadMediatedAd();
                                    return;
                                }
                                return;
                            }
                            // Null and empty markup both fail with "Invalid Response". Otherwise
                            // the markup is rendered into a WebView whose listener reports back to
                            // the processor.
                            case S2S_HTML: {
                                if (processor.ad.getNativeMediatedAsset().getMarkup() != null) {
                                    String markup = processor.ad.getNativeMediatedAsset().getMarkup();
                                    if (markup != null && markup.length() == 0) {
                                        processor.fail("Invalid Response");
                                        return;
                                    }
                                    WebViewRenderer.INSTANCE.render(processor.ad, new HtmlRenderListener(processor));
                                    return;
                                }
                                processor.fail("Invalid Response");
                                return;
                            }
                            case S2S_BANNER: {
                                if (processor.ad.getNativeMediatedAsset().getMarkup() != null) {
                                    String markup = processor.ad.getNativeMediatedAsset().getMarkup();
                                    if (markup != null && markup.length() == 0) {
                                        processor.fail("Invalid Response");
                                        return;
                                    }
                                    // A null partner leaves bannerType null, which maps to INVALID
                                    // like any value outside 1 to 5. For example, 3 gives TYPE_3,
                                    // and 7 gives the error "...Received type - 7".
                                    Partner partner = processor.ad.getPartner();
                                    Integer bannerType;
                                    if (partner != null) {
                                        bannerType = partner.getBannerType();
                                    } else {
                                        bannerType = null;
                                    }
                                    BannerSize bannerSize;
                                    if (bannerType != null && bannerType.intValue() == 1) {
                                        bannerSize = BannerSize.TYPE_1;
                                    } else if (bannerType != null && bannerType.intValue() == 2) {
                                        bannerSize = BannerSize.TYPE_2;
                                    } else if (bannerType != null && bannerType.intValue() == 3) {
                                        bannerSize = BannerSize.TYPE_3;
                                    } else if (bannerType != null && bannerType.intValue() == 4) {
                                        bannerSize = BannerSize.TYPE_4;
                                    } else if (bannerType != null && bannerType.intValue() == 5) {
                                        bannerSize = BannerSize.TYPE_5;
                                    } else {
                                        bannerSize = BannerSize.INVALID;
                                    }
                                    if (Intrinsics.areEqual(bannerSize, BannerSize.INVALID)) {
                                        error = "s2s banner type is invalid. Received type - " + bannerType;
                                        break;
                                    }
                                    // The rendered view is sized to the banner's width and height,
                                    // truncated to int. When render returns null, no layout params
                                    // are set.
                                    WebView view = WebViewRenderer.INSTANCE.render(processor.ad, new BannerRenderListener(processor));
                                    if (view != null) {
                                        int width = (int) bannerSize.getWidth();
                                        int height = (int) bannerSize.getHeight();
                                        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                                    }
                                    return;
                                }
                                processor.fail("Invalid Response");
                                return;
                            }
                            // Any other fill type is treated as an invalid response.
                            default:
                                processor.fail("Invalid Response");
                                return;
                        }
                    } else {
                        error = "Session Id Not Available";
                    }
                }
                // Shared exit for every case that broke out of the switch and for empty campaign
                // or session ids.
                processor.fail(error);
                return;
            }
        }
        // Reached when the queue is empty or held only invalid ads.
        providerCallback.onProcessingFinished(unitConfig);
    }

    /**
     * Supplies processorLazy. It copies the app config, storage, cache manager, unit config and
     * event listener into a builder and creates the processor.
     */
    private final class ProcessorInitializer extends Lambda<ProcessorImpl> implements Function0<ProcessorImpl> {
        @Override
        public ProcessorImpl invoke() {
            ProcessorImpl.Builder builder = new ProcessorImpl.Builder(appConfig.getContext());
            builder.appConfig = appConfig;
            builder.storage = appConfig.getStorage();
            builder.cacheManager = appConfig.getCacheManager();
            builder.unitConfig = unitConfig;
            builder.mediatedAdsEventListener = mediatedAdsEventListener;
            // Any missing dependency is logged and stops construction with an exception, which
            // propagates out of processorLazy.getValue in prepareNextAd.
            if (builder.unitConfig == null || builder.appConfig == null || builder.storage == null
                    || builder.cacheManager == null || mediatedAdsEventListener == null) {
                Logger.log("AdProcessor", "[ERROR] Need all the objects to construct");
                throw new IncompleteBuilderException(null, 1, null);
            }

            Logger.log("AdProcessor", "Created for unit Id " + (builder.unitConfig != null ? builder.unitConfig.getUnitId() : "null"));
            return new ProcessorImpl(builder);
        }

        ProcessorInitializer() {
            super(0);
        }
    }

    /**
     * Runs once an ad is prepared. Ads without a partner fill type are logged and dropped, and in
     * both cases the next queued ad is prepared.
     */
    // Function1 is raw here and below: javac takes no FunctionReference, a raw Function, beside a
    // Function1 with type arguments.
    private final  class AdPreparedCallback extends FunctionReference implements Function1 {
        /**
         * receiver is the MediatedAdProcessor passed to the constructor, and the argument is the
         * prepared Ad.
         */
        @Override
        public Unit invoke(Object prepared) {
            Ad ad = (Ad) prepared;
            MediatedAdProcessor adProcessor = (MediatedAdProcessor) receiver;
            Partner partner = ad.getPartner();

            // Check the fill type of the prepared ad
            if (partner != null && partner.getFillType() != null) {
                // Convert an ad with campaign Id to PreparedAd
                PreparedAd preparedAd = new PreparedAd(ad, false, false, false, false, 30);
                // Extras are copied onto the PreparedAd after construction, since the constructor
                // does not take them.
                preparedAd.extras = ad.getExtras();
                // Hand it to the provider callback
                adProcessor.providerCallback.onAdReady(adProcessor.unitConfig, preparedAd);
            } else {
                Logger.log(adProcessor.logTag, "Fill type Invalid after ad prepared. ");
            }
            // Prepare the next ad.
            adProcessor.prepareNextAd();
            // The next ad has already been started by this point, so preparations chain
            // recursively through this callback.
            return Unit.INSTANCE;
        }

        AdPreparedCallback(MediatedAdProcessor receiver) {
            // Arity 1 matches the single Ad argument, and the receiver is bound so invoke can
            // reach this processor's fields.
            super(1, receiver);
        }

        /**
         * Kotlin reflection metadata for this function reference: owner class, JVM descriptor and
         * name of the one-argument member it stands for.
         */
        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(MediatedAdProcessor.class);
        }

        @Override
        public final String getSignature() {
            return "onAdPrepared(Lcom/greedygame/core/network/model/responses/Ad;)V";
        }

        @Override
        public final String getName() {
            return "onAdPrepared";
        }
    }

    /**
     * Forwards the preparation error message to onAdPreparationFailed on the bound processor.
     */
    private final class AdPreparationFailureCallback extends FunctionReference implements Function1 {
        @Override
        public Unit invoke(Object error) {
            ((MediatedAdProcessor) receiver).onAdPreparationFailed((String) error);
            return Unit.INSTANCE;
        }

        AdPreparationFailureCallback(MediatedAdProcessor receiver) {
            super(1, receiver);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(MediatedAdProcessor.class);
        }

        @Override
        public final String getSignature() {
            return "onAdPreparationFailed(Ljava/lang/String;)V";
        }

        @Override
        public final String getName() {
            return "onAdPreparationFailed";
        }
    }

    /**
     * The next ad is started before this failure is logged, so the log line can follow output from
     * that next preparation.
     */
    public final void onAdPreparationFailed(String error) {
        Intrinsics.checkNotNullParameter(error, "error");

        prepareNextAd();
        Logger.log(logTag, "Ad Prep Failed " + error);
    }

    /**
     * Only queued ads are dropped. An ad already being prepared still completes through its
     * callback, which then finds the queue empty and sends onProcessingFinished.
     */
    @Override
    public void onDestroy() {
        pendingAds.clear();
    }
}
