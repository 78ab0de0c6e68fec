package cn.norrovia.core.myinterface;

import android.content.Intent;

/**
 * The splash activity's lifecycle, for modules that implement it.
 */
public interface ULISplashLifeCycle {
    /**
     * Called after NorroViaManager.start has loaded the modules, each after the activity's super
     * call.
     */
    void onSplashCreate();

    void onSplashStart();

    void onSplashResume();

    void onSplashPause();

    void onSplashStop();

    void onSplashRestart();

    void onSplashDestroy();

    void onSplashActivityResult(int requestCode, int resultCode, Intent data);
}
