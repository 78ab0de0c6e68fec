package com.chartboost.sdk.Model;

/**
 * Stand-in (stubs/) for the Chartboost SDK, an ad service: why a load or a click failed.
 */
public class CBError {
    public enum CBImpressionError {
        SESSION_NOT_STARTED
    }

    public enum CBClickError {
        URI_INVALID
    }
}
