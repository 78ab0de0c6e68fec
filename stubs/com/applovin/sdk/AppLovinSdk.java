package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in (stubs/) for the AppLovin SDK, an ad service: the SDK's start and its ad service.
 */
public class AppLovinSdk {
    /**
     * Only a test sets this: every load then answers no fill.
     */
    public static boolean noFill;
    static boolean initialized;
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
