package cn.norrovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.norrovia.core.ULCallBackManager;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does Android's part of the app's start (the application, the game's plain activity, the splash
 * activity that ULApplication starts over it, the main looper) and the game's part of an ad
 * request, for the tests and the start example.
 */
public class App {
    /**
     * setup() runs create, start and resume, so the game is in front before the splash starts.
     */
    public final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
    public ActivityController<ULSplashActivity> splash;
    /** "cmd advId state" of every result the game heard. */
    public final List<String> results = new ArrayList<>();

    /**
     * Creates the splash activity that ULApplication started over the game's activity.
     */
    public App launchSplash() {
        // ULApplication started the splash while the application was created; its intent waits in
        // the shadow's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        splash = Robolectric.buildActivity(ULSplashActivity.class, intent).setup();
        // Pauses and stops the game as Android does when the splash covers it.
        game.pause().stop();
        ULEventDispatcher.getInstance().addEventListener(ULCallBackManager.GAME_CALLBACK, 0, event -> {
            JsonObject result = (JsonObject) event.data;
            // A result without "data" throws NullPointerException; a missing cmd, advId or state
            // prints as empty.
            results.add(result.getString("cmd", "") + " " + result.get("data").asObject().getString("advId", "")
                    + " " + result.getString("state", ""));
        });
        return this;
    }

    /**
     * Runs the main looper until the splash activity finishes, then brings the game's activity to
     * the front again.
     */
    public App runUntilSplashGone() {
        // At most 100 rounds of 100 ms, 10 s of looper time; the splash may still be open
        // afterwards.
        for (int i = 0; i < 100 && !splash.get().isFinishing(); i++) {
            idle(100);
        }
        splash.pause().stop().destroy();
        // Replays onRestart, onStart and onResume, as when the splash closes over the game.
        game.restart().resume();
        return this;
    }

    public App start() {
        return launchSplash().runUntilSplashGone();
    }

    /** The config's slot, to change before the start. */
    public static JsonObject slot(String advId) {
        return ULModuleBaseAdv.getBaseAdvInfoObjById(advId);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public void open(JsonObject request) {
        ULEventDispatcher.getInstance().dispatchEventWith("/c/openAdv", request);
        // 300 ms of looper time lets the provider answer before the test reads results.
        idle(300);
    }

    public void open(String advId) {
        open(new JsonObject().add("advId", advId));
    }

    public void close(String advId) {
        ULEventDispatcher.getInstance().dispatchEventWith("/c/closeAdv", new JsonObject().add("advId", advId));
        idle(100);
    }

    /** Taps the front-most view of the activity that shows text. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        idle(100);
    }

    public void tap(String text) {
        tap(game.get(), text);
    }

    public static View find(View view, String text) {
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), text);
                // Later children win, so the last match in drawing order, the front-most one, is
                // returned.
                found = child != null ? child : found;
            }
        }
        return found;
    }

    public static String log() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return log.toString();
    }
}
