package com.chartboost.sdk.Libraries;

/**
 * Stand-in (stubs/) for the Chartboost SDK, an ad service: its log levels.
 */
public class CBLogging {
    public enum Level {
        NONE, ALL
    }
}
