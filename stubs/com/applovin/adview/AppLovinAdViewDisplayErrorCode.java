package com.applovin.adview;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: why a banner could not be shown.
 */
public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
