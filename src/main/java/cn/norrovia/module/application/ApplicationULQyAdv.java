/*
 * Initializes the RDCpplict SDK with the application instance from ULApplication when its create
 * hook runs; the attach, configuration-change and low-memory hooks do nothing.
 */
package cn.norrovia.module.application;

import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.core.ULApplication;
import cn.norrovia.core.myinterface.ULIApplication;

import com.qy.sdk.RDCpplict;


public class ApplicationULQyAdv implements ULIApplication {
    private static final String TAG = "ApplicationULQyAdv";

    @Override
    public void onFakeCreate() {
        // The application object is taken from ULApplication rather than from a parameter, so it
        // must already be set when this hook runs.
        RDCpplict.init(ULApplication.getMApplication());
    }

    @Override
    public void onFakeAttachBaseContext(Context base) {

    }

    @Override
    public void onFakeConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onFakeLowMemory() {

    }
}
