package com.applovin.sdk;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: one loaded ad.
 */
public class AppLovinAd {
    AppLovinAd() {
    }
}
