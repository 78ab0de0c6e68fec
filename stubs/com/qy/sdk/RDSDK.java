package com.qy.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Utils.ErrorCode;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: create() gives a builder whose build()
 * answers INIT_MS later through the given Handler: initSucceed when RDCpplict.init has run and the
 * app id is set, else initError. The SDK that succeeded is getSdk().
 */
public class RDSDK {
    public static final long INIT_MS = 1000;
    private static final String TAG = "RDSDK";
    private static RDSDK sdk;
    private Activity activity;
    private String appId;
    private Handler handler;
    private ISDKinitialize initialize;
    private boolean ready;

    public static RDSDK create() {
        return new RDSDK();
    }

    public static RDSDK getSdk() {
        return sdk;
    }

    public RDSDK setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RDSDK setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * The channel only labels the SDK's own reports, which the stand-in has none of.
     */
    public RDSDK setChannel(String channel) {
        return this;
    }

    public RDSDK setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public RDSDK setSDKInitialize(ISDKinitialize initialize) {
        this.initialize = initialize;
        return this;
    }

    public void build() {
        handler.postDelayed(() -> {
            if (RDCpplict.application == null) {
                initialize.initError(ErrorCode.APPLICATION_NOT_INIT);
            } else if (appId == null || appId.isEmpty()) {
                initialize.initError(ErrorCode.APPID_EMPTY);
            } else {
                ready = true;
                sdk = this;
                initialize.initSucceed(this);
            }
        }, INIT_MS);
    }

    public boolean isReady() {
        return ready;
    }

    public void onResume() {
        Log.i(TAG, "onResume " + activity);
    }

    public void onPause() {
        Log.i(TAG, "onPause " + activity);
    }
}
