package com.applovin.sdk;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: a tap on an ad.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
