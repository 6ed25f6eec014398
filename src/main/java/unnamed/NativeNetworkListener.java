/*
 * Receives native ad load results and load failures; both handlers and the constructor have empty
 * bodies.
 */
package unnamed;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public final class NativeNetworkListener implements MoPubNative.MoPubNativeNetworkListener {

    public NativeNetworkListener(MoPubNativePresenter presenter) {
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
    }
}
