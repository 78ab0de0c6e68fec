package com.qy.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: the application-level setup that RDSDK's init
 * needs first.
 */
public class RDCpplict {
    static Context application;

    public static void init(Context context) {
        application = context;
        Log.i("RDCpplict", "init " + context);
    }
}
