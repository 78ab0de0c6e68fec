package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the Chartboost SDK, an ad service: a session started with an app id and
 * signature caches ads by location and shows them over the activity it was last given. A shown ad
 * is used up; with auto-cache on, its location is cached again. A rewarded video plays for
 * PlainAd.VIDEO_MS.
 */
public class Chartboost {
    private static final String TAG = "Chartboost";
    /**
     * The reward passed to didCompleteRewardedVideo is always 1 here, unlike the real SDK, which
     * passes the amount set for the app on the Chartboost dashboard.
     */
    private static final int REWARD = 1;
    private static boolean started;
    private static boolean autoCache;
    private static Activity activity;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Activity hostActivity, String appId, String appSignature) {
        activity = hostActivity;
        started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
        interstitials.clear();
        rewardedVideos.clear();
        PlainAd.postDelayed(() -> {
            if (started) {
                delegate.didInitialize();
            }
        }, PlainAd.LOAD_MS);
    }

    /**
     * Ignored here, unlike the real SDK, where it turns prefetching of video content on or off.
     */
    public static void setShouldPrefetchVideoContent(boolean prefetch) {
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean request) {
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
        autoCache = autoCacheAds;
    }

    /**
     * Ignored here, unlike the real SDK, which sets its own log output by this level.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    /**
     * Ignored here, unlike the real SDK, where it decides whether the SDK follows the activity
     * lifecycle by itself.
     */
    public static void setActivityCallbacks(boolean activityCallbacks) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setActivityAttrs(Activity hostActivity) {
    }

    public static void onCreate(Activity hostActivity) {
        lifecycle("onCreate", hostActivity);
    }

    public static void onStart(Activity hostActivity) {
        lifecycle("onStart", hostActivity);
    }

    public static void onResume(Activity hostActivity) {
        lifecycle("onResume", hostActivity);
    }

    public static void onPause(Activity hostActivity) {
        Log.i(TAG, "onPause " + hostActivity);
    }

    public static void onStop(Activity hostActivity) {
        Log.i(TAG, "onStop " + hostActivity);
    }

    /**
     * Ends the session.
     */
    public static void onDestroy(Activity hostActivity) {
        Log.i(TAG, "onDestroy " + hostActivity);
        started = false;
        interstitials.clear();
        rewardedVideos.clear();
    }

    private static void lifecycle(String call, Activity hostActivity) {
        Log.i(TAG, call + " " + hostActivity);
        activity = hostActivity;
    }

    public static void cacheInterstitial(final String location) {
        PlainAd.postDelayed(() -> {
            if (!started) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            } else if (delegate.shouldRequestInterstitial(location)) {
                interstitials.add(location);
                delegate.didCacheInterstitial(location);
            }
        }, PlainAd.LOAD_MS);
    }

    public static void cacheRewardedVideo(final String location) {
        PlainAd.postDelayed(() -> {
            if (!started) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            } else {
                rewardedVideos.add(location);
                delegate.didCacheRewardedVideo(location);
            }
        }, PlainAd.LOAD_MS);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (!hasInterstitial(location) || !delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        interstitials.remove(location);
        delegate.willDisplayInterstitial(location);
        PlainAd.show(activity, () -> delegate.didClickInterstitial(location), () -> {
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        });
        if (autoCache) {
            cacheInterstitial(location);
        }
    }

    public static void showRewardedVideo(final String location) {
        if (!hasRewardedVideo(location) || !delegate.shouldDisplayRewardedVideo(location)) {
            return;
        }
        rewardedVideos.remove(location);
        delegate.willDisplayVideo(location);
        final Runnable complete = () -> delegate.didCompleteRewardedVideo(location, REWARD);
        PlainAd.show(activity, () -> delegate.didClickRewardedVideo(location), () -> {
            PlainAd.cancel(complete);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        });
        delegate.didDisplayRewardedVideo(location);
        PlainAd.postDelayed(complete, PlainAd.VIDEO_MS);
        if (autoCache) {
            cacheRewardedVideo(location);
        }
    }
}
