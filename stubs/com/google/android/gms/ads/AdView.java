package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a banner view that draws its plain ad
 * once loaded.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The plain ad fills the width it is given, whatever the size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, errorCode -> {
            if (!destroyed) {
                adListener.onAdFailedToLoad(errorCode);
            }
        }, () -> {
            if (!destroyed) {
                PlainAd.banner(this, () -> {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                });
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Ends the banner: no callback follows.
     */
    public void destroy() {
        destroyed = true;
    }
}
