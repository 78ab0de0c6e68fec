package cn.norrovia.core.myinterface;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A module's application hook, class cn.norrovia.module.application.Application + the module's
 * class name; ULApplication forwards its own callbacks to it.
 */
public interface ULIApplication {
    /**
     * Each method mirrors the Application callback of the same name. onFakeAttachBaseContext runs
     * first, as soon as the hook is created.
     */
    void onFakeCreate();

    void onFakeAttachBaseContext(Context base);

    void onFakeConfigurationChanged(Configuration newConfig);

    void onFakeLowMemory();
}
