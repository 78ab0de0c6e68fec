package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a rewarded video, used up by its show until the next load. It plays for
 * PlainAd.VIDEO_MS, paused while its activity is; closed before the end it gives no reward.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private Runnable playing;
    private long endAt;
    private long leftWhenPaused;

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
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (playing == this) {
                    playing = null;
                    listener.onRewarded(new RewardItem());
                }
            }
        };
        playing = end;
        PlainAd.show(context, () -> listener.onRewardedVideoAdLeftApplication(), () -> {
            PlainAd.cancel(end);
            if (playing == end) {
                playing = null;
            }
            listener.onRewardedVideoAdClosed();
        });
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        play(PlainAd.VIDEO_MS);
    }

    private void play(long ms) {
        endAt = SystemClock.uptimeMillis() + ms;
        PlainAd.postDelayed(playing, ms);
    }

    public void pause() {
        if (playing != null && leftWhenPaused == 0) {
            PlainAd.cancel(playing);
            leftWhenPaused = Math.max(1, endAt - SystemClock.uptimeMillis());
        }
    }

    public void resume() {
        if (playing != null && leftWhenPaused > 0) {
            play(leftWhenPaused);
        }
        leftWhenPaused = 0;
    }
}
