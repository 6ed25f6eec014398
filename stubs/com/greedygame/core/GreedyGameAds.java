package com.greedygame.core;

import unnamed.AdErrorCode;
import unnamed.AdUnitListener;
import unnamed.Destroyable;

/**
 * Stand-in for the GreedyGame ads SDK's entry point. No ad server is reached here: every unit load
 * answers at once with {@link AdErrorCode#NO_FILL}.
 */
public final class GreedyGameAds {
    public static final Companion Companion = new Companion();

    public static AppConfig appConfig;

    /** Starts the SDK with the app's configuration; the start listener is not told anything. */
    public static void initWith(AppConfig config, Object initListener) {
        appConfig = config;
    }

    /** Loads the unit: there is no fill here, so the listener hears of a failed load at once. */
    public static void prefetchAds(AdUnitListener listener, String unitId) {
        listener.onUnitLoadFailed(unitId, AdErrorCode.NO_FILL);
    }

    public static final class Companion {
        /** Nothing tears the SDK down here, so the listener is never called. */
        public void addInternalDestroyListener$com_greedygame_sdkx_core(Destroyable listener) {
        }
    }
}
