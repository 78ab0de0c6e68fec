package com.applovin.sdk;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: an ad shown and hidden.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
