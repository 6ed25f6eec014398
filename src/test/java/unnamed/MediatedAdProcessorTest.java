/*
 * Drives MediatedAdProcessor through its network callbacks and records, in order, what it tells
 * its ProviderCallback: each ad it prepares, a failed init and the end of processing. A bid
 * response holding several ads shows which ones reach onAdReady and that processing ends once,
 * after them. Empty, 204 and failed responses must each end in a failed init followed by the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.BidModel;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediatedAdProcessorTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test starts with an empty list;
     * the second test also clears it between responses.
     */
    private final List<String> events = new ArrayList<>();
    private final ApiRequest<BidModel, BidResponse> request = new ApiRequest<>(new BidModel());
    private MediatedAdProcessor processor;

    @Before
    public void setUp() {
        ProviderCallback provider = new ProviderCallback() {
            @Override
            public void onAdReady(UnitConfig unitConfig, PreparedAd preparedAd) {
                events.add("ready " + preparedAd.ad.getSessionId());
            }

            @Override
            public void onInitFailed(UnitConfig unitConfig, String error) {
                events.add("init failed");
            }

            @Override
            public void onProcessingFinished(UnitConfig unitConfig) {
                events.add("finished");
            }
        };
        processor = new MediatedAdProcessor(new AppConfig(RuntimeEnvironment.getApplication(), "app"),
                new UnitConfig("unit"), provider, new MediatedAdsEventListener() { });
    }

    /** An ad served by partner fill type, with ready server-side assets. */
    private static Ad ad(String sessionId, String fillType) {
        Ad ad = new Ad();
        ad.sessionId = sessionId;
        ad.campaignId = "campaign";
        ad.s2sData = "{}";
        ad.partner = new Partner();
        ad.partner.fillType = fillType;
        ad.nativeMediatedAsset = new NativeMediatedAsset();
        return ad;
    }

    @Test
    public void preparesAdsInTurnSkippingInvalidAndFailedOnesThenFinishes() {
        Ad invalid = ad("invalid", "S2S");
        invalid.valid = false;
        // Of these six ads only first and last may reach onAdReady: the invalid one, the one with
        // no session id, the ADMOB one and the S2S_HTML one must be passed over without a failed
        // init.
        List<Ad> ads = Arrays.asList(ad("first", "S2S"), invalid, ad(null, "S2S"), ad("admob", "ADMOB"),
                ad("html", "S2S_HTML"), ad("last", "S2S"));
        processor.onSuccess(request, new ApiResponse<>(200, new BidResponse(ads)));
        // The order shows that ads are prepared in list order and that finished comes once, after
        // the last ready ad.
        assertEquals(Arrays.asList("ready first", "ready last", "finished"), events);
    }

    @Test
    public void emptyNoContentAndFailedResponsesReportInitFailed() {
        // Each of the three cases below must produce exactly these two events, in this order.
        List<String> failed = Arrays.asList("init failed", "finished");
        processor.onSuccess(request, new ApiResponse<>(200, new BidResponse(Collections.emptyList())));
        assertEquals(failed, events);
        events.clear();
        // A 204 response must count as no fill even though its body holds an ad.
        processor.onSuccess(request, new ApiResponse<>(204, new BidResponse(Collections.singletonList(ad("a", "S2S")))));
        assertEquals(failed, events);
        events.clear();
        // A failure callback, with a 500 response and an exception, must end the same way as an
        // empty success.
        processor.onFailure(request, new ApiResponse<>(500, "error"), new RuntimeException("down"));
        assertEquals(failed, events);
    }
}
