/*
 * onCreate records this instance and starts the framework before notifying the ULISplashLifeCycle
 * modules, so every module that start loads hears each splash callback. Each callback forwards to
 * those modules after the superclass call. removeULSplash may be called from any thread and
 * finishes the recorded instance.
 */
package cn.norrovia.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.norrovia.core.myinterface.ULISplashLifeCycle;

/**
 * The splash screen that ULApplication opens over the game's first activity. It starts the
 * framework, passes its lifecycle to the ULISplashLifeCycle modules, and goes away on
 * removeULSplash, leaving the game's activity in front.
 */
public class ULSplashActivity extends Activity {
    private static final String TAG = "ULSplashActivity";
    /**
     * Read by removeULSplash; null before the first onCreate and after the recorded instance is
     * destroyed.
     */
    public static Activity splashActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
        // start may already request the splash slot. With no splash slot it posts removeULSplash,
        // which runs only after this method returns because it goes through the main looper.
        NorroViaManager.start();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashCreate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashStart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashResume);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashPause);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashStop);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashRestart);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NorroViaManager.forEach(ULISplashLifeCycle.class, ULISplashLifeCycle::onSplashDestroy);
        // Only the recorded instance clears the field, so an older instance destroyed late does
        // not erase a newer one.
        if (splashActivity == this) {
            splashActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NorroViaManager.forEach(ULISplashLifeCycle.class, l -> l.onSplashActivityResult(requestCode, resultCode, data));
    }

    /**
     * Finishes the splash screen on the main thread; the game's activity is in front again.
     */
    public static void removeULSplash() {
        // Posting lets callbacks on other threads call this. The check runs when the post
        // executes, so a second call, such as a failed splash after the screen already left,
        // finishes nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (splashActivity != null && !splashActivity.isFinishing()) {
                ULLog.i(TAG, "removeULSplash: back to the game activity " + NorroViaManager.getGameActivity());
                splashActivity.finish();
            }
        });
    }
}
