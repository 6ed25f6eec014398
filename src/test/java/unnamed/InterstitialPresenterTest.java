/*
 * Checks, under Robolectric, how InterstitialPresenter reacts when its window gains focus. For an
 * interstitial ad it should record one click, send one local broadcast and start a view activity
 * for the click URL; for any other ad type it should do none of these. Each test builds its
 * presenter over the test application, which a BaseView returns as both of its contexts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.greedygame.core.network.model.responses.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a presenter with a fresh ad of the given type and a fixed click URL, set straight on
     * its ad field.
     */
    private InterstitialPresenter presenter(String adType) {
        InterstitialPresenter presenter = new InterstitialPresenter(new BaseView() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public Context getAppContext() {
                return app;
            }
        });
        presenter.ad = new Ad();
        presenter.ad.adType = adType;
        presenter.ad.clickUrl = "https://ads.example/click";
        return presenter;
    }

    @Test
    public void clickIsRecordedBroadcastAndItsUrlOpened() {
        List<String> broadcasts = new ArrayList<>();
        // Collects the action of each local broadcast sent with that action, so the test can check
        // that exactly one arrives.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("inter-ad-left-app"));

        InterstitialPresenter presenter = presenter("interstitial");
        presenter.onFocusChanged(true);
        // Runs whatever the focus change left queued on the main looper, so that work has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.ad.clicked);
        assertEquals(1, presenter.ad.recordedClicks);
        assertEquals(List.of("inter-ad-left-app"), broadcasts);
        // Robolectric records the activities started on the application; the next one must be the
        // view intent for the click URL.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example/click", opened.getDataString());
    }

    @Test
    public void otherAdTypesIgnoreFocus() {
        InterstitialPresenter presenter = presenter("banner");
        presenter.onFocusChanged(true);
        assertEquals(0, presenter.ad.recordedClicks);
        // Null means the focus change started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
