package com.applovin.sdk;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: the answer to a load.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
