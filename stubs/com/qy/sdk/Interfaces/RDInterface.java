package com.qy.sdk.Interfaces;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: what happens to one ad view.
 */
public interface RDInterface {
    void onShow();

    void onClose();

    void onLoadSuccess();

    void onClick();

    void onError(String errorMsg);
}
