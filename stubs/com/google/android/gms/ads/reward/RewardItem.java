package com.google.android.gms.ads.reward;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: the reward of a video watched to its end.
 */
public class RewardItem {
}
