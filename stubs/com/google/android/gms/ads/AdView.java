package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a banner view that draws its plain ad
 * once loaded and loads a new one every REFRESH_MS; a tap opens the ad's landing page over the
 * app, and its Close brings the user back.
 */
public class AdView extends TextView {
    public static final long REFRESH_MS = 60000;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean destroyed;

    /**
     * This stub's AdView is a TextView; the Google Mobile Ads AdView is a ViewGroup.
     */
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
                    PlainAd.show(getContext(), () -> { }, () -> adListener.onAdClosed());
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                });
                adListener.onAdLoaded();
                PlainAd.postDelayed(() -> loadAd(request), REFRESH_MS);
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
