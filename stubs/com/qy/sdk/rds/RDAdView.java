package com.qy.sdk.rds;

import android.app.Activity;
import android.widget.Button;

import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDSDK;

import standin.PlainAd;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: one ad over an activity. A load succeeds once
 * the SDK's init has; the loaded ad is ready while its activity is not finishing, and a show uses
 * it up.
 */
abstract class RDAdView {
    private final long autoCloseMs;
    private Activity activity;
    private RDInterface listener;
    private boolean loaded;

    /**
     * @param autoCloseMs after this the shown ad closes itself; 0: only the close button does.
     */
    RDAdView(long autoCloseMs) {
        this.autoCloseMs = autoCloseMs;
    }

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        PlainAd.postDelayed(() -> {
            if (RDSDK.getSdk() == null || !RDSDK.getSdk().isReady()) {
                listener.onError("sdk not init");
            } else {
                loaded = true;
                listener.onLoadSuccess();
            }
        }, PlainAd.LOAD_MS);
    }

    public boolean isReady() {
        return loaded && activity != null && !activity.isFinishing();
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        loaded = false;
        final Button close = PlainAd.show(activity, listener::onClick, listener::onClose);
        listener.onShow();
        if (autoCloseMs > 0) {
            PlainAd.postDelayed(close::performClick, autoCloseMs);
        }
    }
}
