/*
 * Starts the app through App and checks the log for the application hook, each module's init line,
 * the QY splash shown and closed, and the game activity registered with NorroViaManager. The tests
 * also check that lifecycle calls reach the modules and that the statistics reach ULAccountTask.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.norrovia.core.NorroViaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.PlainAd;

/**
 * The start, the lifecycle and the statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsHookAndModulesShowsSplashAndLeavesTheGame() {
        App app = new App().start();
        String log = App.log();
        assertTrue(log.contains("RDCpplict: init"));
        for (String code : new String[]{"Admob", "Applovin", "Chartboost", "Qysdk"}) {
            assertTrue(code, log.contains("module " + code + " initialised"));
        }
        assertTrue(log.contains("showSplashAdv()-----onShow"));
        assertTrue(log.contains("showSplashAdv()-----onClose"));
        assertTrue(app.splash.get().isFinishing());
        assertSame(app.game.get(), NorroViaManager.getGameActivity());
    }

    @Test
    public void gameLifecycleReachesModulesAndDisposeEndsThem() {
        App app = new App().start();
        // App.start stops the game activity for the splash and resumes it afterwards, so
        // Chartboost has logged both with that activity.
        assertTrue(App.log().contains("Chartboost: onStop " + app.game.get()));
        assertTrue(App.log().contains("Chartboost: onResume " + app.game.get()));
        app.open("video_1");
        assertEquals("/c/openAdv video_1 show", app.results.get(0));
        // The log is cleared so the checks see only what follows. While the game is paused, a full
        // VIDEO_MS passes with no reward; the reward comes only after resume.
        ShadowLog.clear();
        app.game.pause();
        App.idle(PlainAd.VIDEO_MS);
        assertFalse(App.log().contains("onRewarded\n"));
        assertTrue(App.log().contains("RDSDK: onPause"));
        app.game.resume();
        App.idle(PlainAd.VIDEO_MS);
        assertTrue(App.log().contains("showVideoAdv----onRewarded\n"));
        // onTerminate ends the modules, which Chartboost shows by logging onDestroy.
        RuntimeEnvironment.getApplication().onTerminate();
        assertTrue(App.log().contains("Chartboost: onDestroy"));
    }

    @Test
    public void statisticsReachAccountTask() {
        new App().start();
        String log = App.log();
        // The request record has an empty module field and the success record names ULQyAdv; both
        // carry group 1001 and splash_1.
        assertTrue(log.contains("ULAccountTask: postData: 3,,splash,totalAdvRequest,,1001,splash_1,,"));
        assertTrue(log.contains("ULAccountTask: postData: 3,ULQyAdv,splash,success,,1001,splash_1,,"));
    }
}
