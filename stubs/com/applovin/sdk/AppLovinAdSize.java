package com.applovin.sdk;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: the kinds of ad that can be loaded.
 */
public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
