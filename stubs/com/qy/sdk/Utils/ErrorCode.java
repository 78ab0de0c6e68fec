package com.qy.sdk.Utils;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: why init failed.
 */
public enum ErrorCode {
    APPLICATION_NOT_INIT, APPID_EMPTY
}
