package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.IntConsumer;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: the SDK's start, and the load that every
 * ad of it goes through.
 */
public class MobileAds {
    private static String applicationId = "";

    public static void initialize(Context context, String appId) {
        applicationId = appId;
        PlainAd.track(context);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /**
     * Answers on the main looper: without an app id or an ad unit id the request is invalid.
     */
    public static void load(final String adUnitId, final IntConsumer failed, final Runnable loaded) {
        PlainAd.postDelayed(() -> {
            if (applicationId == null || applicationId.isEmpty() || adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded.run();
            }
        }, PlainAd.LOAD_MS);
    }
}
