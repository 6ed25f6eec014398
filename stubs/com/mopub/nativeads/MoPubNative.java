package com.mopub.nativeads;

/** Stand-in for MoPub's native ad loader; the types alone. */
public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
