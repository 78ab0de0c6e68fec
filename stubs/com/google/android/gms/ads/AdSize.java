package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a banner size.
 */
public final class AdSize {
    /** As wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
