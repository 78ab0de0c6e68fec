package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: what happens to a banner or interstitial.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
