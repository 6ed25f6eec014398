package com.mopub.nativeads;

import android.view.View;

/** Stand-in for MoPub's native ad; the types alone. */
public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
