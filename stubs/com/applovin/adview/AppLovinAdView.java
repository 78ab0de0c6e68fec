package com.applovin.adview;

import android.content.Context;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: a banner view that draws its plain ad once
 * loaded.
 */
public class AppLovinAdView extends TextView {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdViewEventListener eventListener;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(size, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                if (destroyed) {
                    return;
                }
                loadListener.adReceived(ad);
                PlainAd.banner(AppLovinAdView.this, () -> {
                    clickListener.adClicked(ad);
                    eventListener.adLeftApplication(ad, AppLovinAdView.this);
                });
                displayListener.adDisplayed(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (!destroyed) {
                    loadListener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    /**
     * Ends the banner: no callback follows.
     */
    public void destroy() {
        // This only sets a flag that makes later load callbacks return early; the view stays
        // attached and nothing is released, unlike the SDK's destroy, which frees the ad view's
        // resources.
        destroyed = true;
    }
}
