package com.applovin.sdk;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: loads ads. Before
 * AppLovinSdk.initializeSdk every load fails.
 */
public class AppLovinAdService {
    public static final int NO_FILL = 204;
    public static final int SDK_DISABLED = -22;

    AppLovinAdService() {
    }

    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        PlainAd.postDelayed(() -> {
            if (!AppLovinSdk.initialized) {
                listener.failedToReceiveAd(SDK_DISABLED);
            } else if (AppLovinSdk.noFill) {
                listener.failedToReceiveAd(NO_FILL);
            } else {
                listener.adReceived(new AppLovinAd());
            }
        }, PlainAd.LOAD_MS);
    }
}
