package com.qy.sdk.rds;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: a splash ad; it closes itself after
 * SPLASH_MS.
 */
public class SplashView extends RDAdView {
    public static final long SPLASH_MS = 3000;

    public SplashView() {
        super(SPLASH_MS);
    }
}
