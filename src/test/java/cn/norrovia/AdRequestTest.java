/*
 * Drives ad requests through App, which dispatches /c/openAdv and /c/closeAdv and records each
 * game callback as "cmd advId state". Each test then checks that list and the log. These tests
 * empty a network's config id to make that network fail, and set AppLovinSdk.noFill to make
 * AppLovin fail.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.norrovia.core.ULConfig;
import cn.norrovia.events.ULEventDispatcher;

import com.applovin.sdk.AppLovinSdk;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opening a slot through its priority list, closing a banner, and the rules of the fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    /**
     * noFill is static, so it is reset after every test; otherwise one test's failing AppLovin
     * would carry into the next.
     */
    @After
    public void fill() {
        AppLovinSdk.noFill = false;
    }

    @Test
    public void failedProviderHandsTheRequestToTheNext() {
        // With AdMob's video id empty, AdMob fails and the request is handed to AppLovin, which
        // shows it, so the game hears a show rather than a failure.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_admob_videoid", "");
        App app = new App().start();
        app.open("video_1");
        // The request record has an empty module field, group 1002 and video_1 in the advId
        // position.
        assertTrue(App.log().contains("ULAccountTask: postData: 3,,video,totalAdvRequest,,1002,video_1,,"));
        assertTrue(App.log().contains("ULAdmobAdv,video,failed"));
        assertEquals(Arrays.asList("/c/openAdv video_1 show"), app.results);
        app.tap("Close");
        assertEquals("/c/openAdv video_1 close", app.results.get(1));
        assertTrue(App.log().contains("ULApplovinAdv: showVideoAdv----adHidden"));
    }

    @Test
    public void requestFailsOnStopDispatchNoProviderLeftOrUnknownSlot() {
        // With these three ids emptied, AppLovin is the only network left, and noFill then makes
        // it fail as well.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_admob_videoid", "").set("s_sdk_adv_chartboost_appid", "")
                .set("s_sdk_adv_qy_appid", "");
        App app = new App().start();
        AppLovinSdk.noFill = true;
        // isStopDispatch keeps the failed request from being handed on, which the absent AppLovin
        // branchAdvRequest line shows.
        app.open(new JsonObject().add("advId", "video_1").add("isStopDispatch", true));
        assertFalse(App.log().contains("ULApplovinAdv,video,branchAdvRequest"));
        app.open("video_1");
        assertTrue(App.log().contains("ULQyAdv,video,failed"));
        app.open("no_such_slot");
        // The first failure comes from the splash at start, which fails because QY's app id is
        // empty; each of the three opens then adds one failure, the unknown slot included.
        assertEquals(Arrays.asList("/c/openAdv splash_1 failed", "/c/openAdv video_1 failed",
                "/c/openAdv video_1 failed", "/c/openAdv no_such_slot failed"), app.results);
    }

    @Test
    public void moduleThatDisabledTheTypeIsSkipped() {
        // Chartboost is listed first for banner_top, yet its banner event must never be
        // dispatched, and AdMob shows the banner.
        App.slot("banner_top").set("priority", Json.array("Chartboost", "Admob"));
        App app = new App().start();
        List<Object> asked = new ArrayList<>();
        ULEventDispatcher.getInstance().addEventListener("eventShowChartboostBannerAdv", 0, event -> asked.add(event.data));
        app.open("banner_top");
        assertTrue(asked.isEmpty());
        assertEquals(Arrays.asList("/c/openAdv banner_top show"), app.results);
    }

    @Test
    public void bannerClosesWhenShownFailsWhenNoneAndFailsAPendingOpen() {
        App app = new App().start();
        app.close("banner_top");
        app.open("banner_top");
        View banner = App.find(app.game.get().getWindow().getDecorView(), "Ad");
        app.close("banner_top");
        assertNull(banner.getParent());
        // The open is dispatched with only 50 ms of looper time, so it is still pending when the
        // next close arrives.
        ULEventDispatcher.getInstance().dispatchEventWith("/c/openAdv", new JsonObject().add("advId", "banner_top"));
        App.idle(50);
        app.close("banner_top");
        App.idle(500);
        // In call order: the first close, before any banner, gives two failures; the open gives a
        // show; the next close gives a success and a failure; the close during the pending open
        // first fails that open, then gives its own success and failure.
        assertEquals(Arrays.asList("/c/closeAdv banner_top failed", "/c/closeAdv banner_top failed",
                "/c/openAdv banner_top show", "/c/closeAdv banner_top success", "/c/closeAdv banner_top failed",
                "/c/openAdv banner_top failed", "/c/closeAdv banner_top success", "/c/closeAdv banner_top failed"),
                app.results);
    }
}
