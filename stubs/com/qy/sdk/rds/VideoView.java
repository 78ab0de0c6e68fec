package com.qy.sdk.rds;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: a video ad.
 */
public class VideoView extends RDAdView {
    public VideoView() {
        super(0);
    }
}
