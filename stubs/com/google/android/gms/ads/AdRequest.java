package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, an ad service: a load request and the error codes of a
 * failed load.
 */
public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
