package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: a rewarded video. It plays for
 * PlainAd.VIDEO_MS; closed before the end it gives no reward.
 */
public class AppLovinIncentivizedInterstitial {
    private final Context context;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
    }

    public void show(final AppLovinAd ad, Context activity, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, final AppLovinAdClickListener clickListener) {
        final Runnable end = () -> {
            playbackListener.videoPlaybackEnded(ad, 100, true);
            rewardListener.userRewardVerified(ad, new HashMap<>());
        };
        PlainAd.show(activity, () -> clickListener.adClicked(ad), () -> {
            PlainAd.cancel(end);
            displayListener.adHidden(ad);
        });
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        PlainAd.postDelayed(end, PlainAd.VIDEO_MS);
    }
}
