/*
 * Callbacks a module receives for the game activity. ULApplication calls onCreate, onStart,
 * onResume, onPause, onStop, onRestart and onDestroy, with onRestart just before onStart after a
 * stop.
 */
package cn.norrovia.core.myinterface;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, for modules that implement it.
 */
public interface ULILifeCycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onAttachedToWindow();

    void onNewIntent(Intent intent);
}
