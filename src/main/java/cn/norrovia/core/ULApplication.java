/*
 * Reads the config in attachBaseContext, then creates an application hook for each configured
 * module whose hook class exists and passes it the base context; the same hooks later get create,
 * configuration and low-memory calls. onCreate registers this object for activity callbacks.
 * Through them it records the game activity in NorroViaManager, opens the splash screen once, and
 * forwards the game activity's lifecycle to the loaded modules that implement ULILifeCycle.
 */
package cn.norrovia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.norrovia.core.myinterface.ULIApplication;
import cn.norrovia.core.myinterface.ULILifeCycle;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: reads the config, runs the loaded modules' application hooks, opens the
 * splash screen over the game's first activity, and passes the game activity's lifecycle to the
 * ULILifeCycle modules.
 */
public class ULApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ULApplication";
    private static final String HOOK_PREFIX = "cn.norrovia.module.application.Application";
    private static Application mApplication;
    /**
     * Holds the hooks in config order; a module gets one only when its hook class exists.
     */
    private final List<ULIApplication> hooks = new ArrayList<>();
    /**
     * Limits the splash screen to one launch per process, even when the game activity is created
     * again.
     */
    private boolean splashStarted;
    /**
     * Set when the game activity stops and cleared on its next start, so onRestart reaches the
     * modules only on a start that follows a stop, just before onStart.
     */
    private boolean gameStopped;

    public static Application getMApplication() {
        return mApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the config and the hooks run, so getMApplication already answers inside the
        // hooks.
        mApplication = this;
        // The config must be read before anything reads "modules". A missing or unreadable asset
        // throws IllegalStateException here.
        ULConfig.load(this);
        for (JsonObject.Member member : ULConfig.getConfigJsonObject().get("modules").asObject()) {
            // A module coded to "Admob" gets the class
            // cn.norrovia.module.application.ApplicationAdmob if it exists. create gives null for
            // a missing class, and a class that is not a ULIApplication fails the cast.
            ULIApplication hook = (ULIApplication) NorroViaManager.create(HOOK_PREFIX + member.getValue().asString());
            if (hook != null) {
                hooks.add(hook);
                hook.onFakeAttachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        for (ULIApplication hook : hooks) {
            hook.onFakeCreate();
            ULLog.i(TAG, "application hook " + hook.getClass().getSimpleName() + " created");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ULIApplication hook : hooks) {
            hook.onFakeConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ULIApplication hook : hooks) {
            hook.onFakeLowMemory();
        }
    }

    /**
     * The end of the app's process where one is emulated: the modules are disposed.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        NorroViaManager.dispose();
    }

    /**
     * Any activity but the splash screen is the game's; over its first one the splash screen
     * opens.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof ULSplashActivity) {
            return;
        }
        // Each new non-splash activity replaces the previous one, and the identity checks in the
        // other callbacks compare against this latest one only.
        NorroViaManager.gameActivity = activity;
        if (!splashStarted) {
            splashStarted = true;
            activity.startActivity(new Intent(activity, ULSplashActivity.class));
        }
        // The modules load in the splash's onCreate, which runs after this, so for the first game
        // activity this reaches no module.
        NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onCreate);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The identity check keeps the splash and any other activity out.
        if (activity == NorroViaManager.gameActivity) {
            if (gameStopped) {
                gameStopped = false;
                NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onRestart);
            }
            NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onStart);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == NorroViaManager.gameActivity) {
            NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onResume);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == NorroViaManager.gameActivity) {
            NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onPause);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == NorroViaManager.gameActivity) {
            gameStopped = true;
            NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onStop);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == NorroViaManager.gameActivity) {
            NorroViaManager.forEach(ULILifeCycle.class, ULILifeCycle::onDestroy);
        }
    }
}
