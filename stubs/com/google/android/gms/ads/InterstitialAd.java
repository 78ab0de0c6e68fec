package com.google.android.gms.ads;

import android.content.Context;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a full-screen ad, used up by its show
 * until the next load.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Without an ad unit id this stub reports ERROR_CODE_INVALID_REQUEST to the listener, unlike
     * Google Mobile Ads, which throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, errorCode -> adListener.onAdFailedToLoad(errorCode), () -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            PlainAd.show(context, () -> adListener.onAdLeftApplication(), () -> adListener.onAdClosed());
            adListener.onAdOpened();
        }
    }
}
