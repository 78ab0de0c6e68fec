package com.qy.sdk.rds;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: an interstitial ad.
 */
public class InterView extends RDAdView {
    public InterView() {
        super(0);
    }
}
