package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a rewarded video, used up by its show
 * until the next load. It plays for PlainAd.VIDEO_MS, paused while its activity is; closed before
 * the end it gives no reward.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private Runnable playing;
    private long endAt;
    private long left;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(adUnitId, errorCode -> listener.onRewardedVideoAdFailedToLoad(errorCode), () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Runnable end = () -> {
            playing = null;
            listener.onRewarded(new RewardItem());
        };
        playing = end;
        PlainAd.show(context, () -> listener.onRewardedVideoAdLeftApplication(), () -> {
            PlainAd.cancel(end);
            playing = null;
            listener.onRewardedVideoAdClosed();
        });
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        left = PlainAd.VIDEO_MS;
        resume();
    }

    /**
     * Holds the playing video.
     */
    public void pause() {
        if (playing != null && left == 0) {
            PlainAd.cancel(playing);
            left = endAt - SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (playing != null && left > 0) {
            endAt = SystemClock.uptimeMillis() + left;
            PlainAd.postDelayed(playing, left);
        }
        left = 0;
    }
}
