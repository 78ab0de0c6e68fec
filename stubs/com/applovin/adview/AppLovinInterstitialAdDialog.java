package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: shows a loaded interstitial. Its plain ad
 * is a still, so the video playback listener is never called.
 */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Drops the listener; AppLovin's dialog reports video playback to it.
     */
    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
    }

    public void showAndRender(final AppLovinAd ad) {
        PlainAd.show(context, () -> clickListener.adClicked(ad), () -> displayListener.adHidden(ad));
        displayListener.adDisplayed(ad);
    }
}
