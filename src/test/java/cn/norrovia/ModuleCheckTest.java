/*
 * With s_module_check on, the start shows check panels over the game. Each test finds a panel by
 * its label text, picks a spinner entry, taps the action text, then checks the panel's message,
 * the toast, the game's results and the log. Requests from a panel are not handed to another
 * network, as the absent branchAdvRequest lines show.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import cn.norrovia.core.ULConfig;

import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The AdMob and AppLovin module-check panels over the game.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleCheckTest {
    private App app;

    /**
     * Both settings are made before each test's App.start.
     */
    @Before
    public void startWithModuleCheck() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ULConfig.getConfigJsonObject().set("s_module_check", true);
    }

    @After
    public void fill() {
        AppLovinSdk.noFill = false;
    }

    /** Picks the spinner entry at position in the panel labelled label and taps its action text. */
    private ViewGroup request(String label, int position) {
        // The label's grandparent is the panel, and the spinner is the third child of its second
        // row. The casts depend on this layout, so changing the panel's views breaks them.
        ViewGroup panel = (ViewGroup) App.find(app.game.get().getWindow().getDecorView(), label).getParent().getParent();
        Spinner spinner = (Spinner) ((ViewGroup) panel.getChildAt(1)).getChildAt(2);
        // Looper time before and after setSelection lets posted work run before the tap.
        App.idle(100);
        spinner.setSelection(position);
        App.idle(100);
        App.find(panel, "点击展示").performClick();
        App.idle(300);
        return panel;
    }

    @Test
    public void admobPanelShowsItsAdsAndItsFailureText() {
        app = new App().start();
        request("admob广告:", 3);
        // The first request for entry 3 shows banner_top; repeating it while that banner is up
        // fails, and the panel shows its already-showing text.
        ViewGroup panel = request("admob广告:", 3);
        assertNotNull(App.find(panel, "当前已有banner展示,请关闭后重新请求"));
        assertEquals(Arrays.asList("/c/openAdv banner_top show", "/c/openAdv banner_top failed"), app.results);
        assertFalse(App.log().contains("ULApplovinAdv,banner,branchAdvRequest"));
    }

    @Test
    public void applovinPanelShowsItsAdsAndFailsWithoutFallingThrough() {
        app = new App().start();
        request("applovin广告:", 1);
        app.tap("Close");
        // After the first inter_1 closes, noFill makes the second request fail with errorCode=204
        // in the panel, and AdMob gets no branch request.
        AppLovinSdk.noFill = true;
        ViewGroup panel = request("applovin广告:", 1);
        assertNotNull(App.find(panel, "errorCode=204"));
        assertEquals(Arrays.asList("/c/openAdv inter_1 show", "/c/openAdv inter_1 close", "/c/openAdv inter_1 failed"),
                app.results);
        assertFalse(App.log().contains("ULAdmobAdv,interstitial,branchAdvRequest"));
    }

    @Test
    public void defaultEntryAndMissingSlotOnlyGiveAToast() {
        // With banner_bottom's gravity set to middle, entry 4 finds no slot and only toasts; entry
        // 0 is the prompt entry. Neither one reaches the game.
        App.slot("banner_bottom").set("gravity", "middle");
        app = new App().start();
        request("admob广告:", 0);
        assertEquals("请先选择要展示的广告", ShadowToast.getTextOfLatestToast());
        request("admob广告:", 4);
        assertEquals("游戏对应的广告位不存在!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.results.isEmpty());
    }
}
