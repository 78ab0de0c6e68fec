/*
 * Runs each network alone by giving a slot a one-entry priority list before the start. Each test
 * then checks the game's results, the log and, for banners, the layout rules of the view showing
 * "Ad". The looper is idled for the lengths named by PlainAd.VIDEO_MS, AdView.REFRESH_MS and
 * SplashView.SPLASH_MS, so timed callbacks fall inside each test. The expected lists keep each
 * network's own order: Chartboost reports ready before show, and QY reports it after.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import cn.norrovia.core.ULConfig;
import cn.norrovia.events.ULEventDispatcher;

import com.applovin.sdk.AppLovinSdk;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.google.android.gms.ads.AdView;
import com.qy.sdk.rds.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.PlainAd;

/**
 * Each network's ads through the framework: AdMob, AppLovin, Chartboost and QY.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdsTest {

    @After
    public void fill() {
        AppLovinSdk.noFill = false;
    }

    /**
     * The priority must be set before start, as App.slot requires; with one entry, a failure has
     * no next network to go to.
     */
    private static App startWith(String advId, String code) {
        App.slot(advId).set("priority", Json.array(code));
        return new App().start();
    }

    /**
     * Gives the RelativeLayout rule at verb from the params of the view showing "Ad";
     * RelativeLayout.TRUE means the rule is set. It throws if no such view exists or its params
     * are of another type.
     */
    private static int rule(App app, int verb) {
        return ((RelativeLayout.LayoutParams) App.find(app.game.get().getWindow().getDecorView(), "Ad")
                .getLayoutParams()).getRules()[verb];
    }

    @Test
    public void admobVideoShowsPlaysAndCloses() {
        App app = startWith("video_1", "Admob");
        app.open("video_1");
        // Idling the video's full length lets the reward line appear before Close is tapped.
        App.idle(PlainAd.VIDEO_MS);
        assertTrue(App.log().contains("ULAdmobAdv: showVideoAdv----onRewarded\n"));
        app.tap("Close");
        assertEquals(Arrays.asList("/c/openAdv video_1 show", "/c/openAdv video_1 close"), app.results);
    }

    @Test
    public void admobInterstitialShowsClicksAndCloses() {
        App app = startWith("inter_1", "Admob");
        app.open("inter_1");
        app.tap("Ad");
        app.tap("Close");
        assertEquals(Arrays.asList("/c/openAdv inter_1 show", "/c/openAdv inter_1 click", "/c/openAdv inter_1 close"),
                app.results);
    }

    @Test
    public void admobBannerShowsAtTopOnceThroughAClickAndARefreshAndRefusesASecond() {
        App app = startWith("banner_top", "Admob");
        app.open("banner_top");
        assertEquals(RelativeLayout.TRUE, rule(app, RelativeLayout.ALIGN_PARENT_TOP));
        app.tap("Ad");
        app.tap("Close");
        // After a refresh interval the banner must still sit at the top, and a second open while
        // it shows fails.
        App.idle(AdView.REFRESH_MS);
        assertEquals(RelativeLayout.TRUE, rule(app, RelativeLayout.ALIGN_PARENT_TOP));
        app.open("banner_top");
        assertEquals(Arrays.asList("/c/openAdv banner_top show", "/c/openAdv banner_top click",
                "/c/openAdv banner_top failed"), app.results);
    }

    @Test
    public void applovinVideoPlaysToItsEndAndCloses() {
        App app = startWith("video_1", "Applovin");
        app.open("video_1");
        App.idle(PlainAd.VIDEO_MS);
        assertTrue(App.log().contains("ULApplovinAdv: showVideoAdv----videoPlaybackEnded"));
        app.tap("Close");
        assertEquals(Arrays.asList("/c/openAdv video_1 show", "/c/openAdv video_1 close"), app.results);
    }

    @Test
    public void applovinInterstitialShowsClicksAndCloses() {
        App app = startWith("inter_1", "Applovin");
        app.open("inter_1");
        app.tap("Ad");
        app.tap("Close");
        assertEquals(Arrays.asList("/c/openAdv inter_1 show", "/c/openAdv inter_1 click", "/c/openAdv inter_1 close"),
                app.results);
    }

    @Test
    public void applovinBannerShowsAtBottomRefusesASecondAndHandsOnNoFill() {
        App app = startWith("banner_bottom", "Applovin");
        app.open("banner_bottom");
        assertEquals(RelativeLayout.TRUE, rule(app, RelativeLayout.ALIGN_PARENT_BOTTOM));
        app.tap("Ad");
        app.open("banner_bottom");
        // This close gives failed and then success; after it, noFill makes the next open fail,
        // since the only network has no fill.
        app.close("banner_bottom");
        AppLovinSdk.noFill = true;
        app.open("banner_bottom");
        assertEquals(Arrays.asList("/c/openAdv banner_bottom show", "/c/openAdv banner_bottom click",
                "/c/openAdv banner_bottom failed", "/c/closeAdv banner_bottom failed",
                "/c/closeAdv banner_bottom success", "/c/openAdv banner_bottom failed"), app.results);
    }

    @Test
    public void applovinBannersOpenedTogetherEachKeepTheirOwnPlace() {
        App.slot("banner_top").set("priority", Json.array("Applovin"));
        App app = startWith("banner_bottom", "Applovin");
        // banner_top is dispatched without idling, so both banners load together. Closing the
        // bottom one must leave the top one with its top rule, and closing top then leaves no "Ad"
        // view.
        ULEventDispatcher.getInstance().dispatchEventWith("/c/openAdv", new JsonObject().add("advId", "banner_top"));
        app.open("banner_bottom");
        app.close("banner_bottom");
        assertEquals(RelativeLayout.TRUE, rule(app, RelativeLayout.ALIGN_PARENT_TOP));
        app.close("banner_top");
        assertNull(App.find(app.game.get().getWindow().getDecorView(), "Ad"));
    }

    @Test
    public void chartboostVideoSucceedsWhenWatchedAndFailsWhenClosedEarly() {
        App app = startWith("video_1", "Chartboost");
        app.open("video_1");
        App.idle(PlainAd.VIDEO_MS);
        app.tap("Close");
        app.open("video_1");
        app.tap("Close");
        // The watched video ends with close. The second video, closed before VIDEO_MS, ends with
        // failed instead.
        assertEquals(Arrays.asList("/c/openAdv video_1 ready", "/c/openAdv video_1 show", "/c/openAdv video_1 click",
                "/c/openAdv video_1 close", "/c/openAdv video_1 ready", "/c/openAdv video_1 show",
                "/c/openAdv video_1 failed"), app.results);
    }

    @Test
    public void chartboostInterstitialShowsOverTheGameAndCloses() {
        App app = startWith("inter_1", "Chartboost");
        app.open("inter_1");
        app.tap("Ad");
        app.tap("Close");
        // For one tap of Ad the expected list has two clicks, and no show result for this
        // interstitial.
        assertEquals(Arrays.asList("/c/openAdv inter_1 ready", "/c/openAdv inter_1 click",
                "/c/openAdv inter_1 click", "/c/openAdv inter_1 close"), app.results);
    }

    @Test
    public void qySplashIsRemovedOnlyAfterItClosesAndTheSplashIsInFront() {
        // Only launchSplash is called, so the splash is driven by hand. After 1.5 s the QY init
        // has logged success, and the splash is paused. The ad then runs SPLASH_MS and closes, but
        // the splash must not finish until it is resumed; one idle pass after that finishes it.
        App app = new App().launchSplash();
        App.idle(1500);
        assertTrue(App.log().contains("定时任务内初始化成功"));
        app.splash.pause();
        App.idle(SplashView.SPLASH_MS);
        assertTrue(App.log().contains("showSplashAdv()-----onClose"));
        assertFalse(app.splash.get().isFinishing());
        app.splash.resume();
        App.idle(0);
        assertTrue(app.splash.get().isFinishing());
    }

    @Test
    public void qySplashIsHandedOnWhenInitFails() {
        // With QY's app id empty, the init fails, so splash_1 is reported failed and the splash
        // still finishes.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_qy_appid", "");
        App failed = new App().start();
        assertEquals(Arrays.asList("/c/openAdv splash_1 failed"), failed.results);
        assertTrue(failed.splash.get().isFinishing());
    }

    @Test
    public void qySplashIsHandedOnWhenTheTimerFires() throws InterruptedException {
        App app = new App().launchSplash();
        // The timeout needs real time to pass, which looper idling does not supply; idle(0) then
        // runs the main looper's due work. After the timeout the slot is failed, the splash
        // finishes within 2 s, and the QY splash never shows.
        Thread.sleep(3200);
        App.idle(0);
        assertTrue(App.log().contains("init no callback"));
        assertEquals(Arrays.asList("/c/openAdv splash_1 failed"), app.results);
        App.idle(2000);
        assertTrue(app.splash.get().isFinishing());
        assertFalse(App.log().contains("showSplashAdv()-----onShow"));
    }

    @Test
    public void qyVideoShowsAndCloses() {
        App app = startWith("video_1", "Qysdk");
        app.open("video_1");
        app.tap("Close");
        // Here ready comes after show, the reverse of Chartboost's order.
        assertEquals(Arrays.asList("/c/openAdv video_1 show", "/c/openAdv video_1 ready", "/c/openAdv video_1 close"),
                app.results);
    }

    @Test
    public void qyInterstitialShowsClicksAndCloses() {
        App app = startWith("inter_1", "Qysdk");
        app.open("inter_1");
        app.tap("Ad");
        app.tap("Close");
        assertEquals(Arrays.asList("/c/openAdv inter_1 show", "/c/openAdv inter_1 ready", "/c/openAdv inter_1 click",
                "/c/openAdv inter_1 close"), app.results);
    }
}
