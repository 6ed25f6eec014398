/*
 * Receives native ad impression and click callbacks; both handlers have empty bodies.
 */
package unnamed;

import android.view.View;

import com.mopub.nativeads.NativeAd;

public final class NativeEventListener implements NativeAd.MoPubNativeEventListener {
    @Override
    public void onImpression(View view) {
    }

    @Override
    public void onClick(View view) {
    }
}
