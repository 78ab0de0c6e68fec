package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins in stubs/ (a plain stand-in, no SDK's code): the plain ads they
 * draw, one solid shape with a word on it, and the main looper that their callbacks come from.
 */
public final class PlainAd {
    public static final long LOAD_MS = 200;
    public static final long VIDEO_MS = 5000;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Application tracked;
    private static Activity resumed;

    public static void postDelayed(Runnable task, long delayMs) {
        main.postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        main.removeCallbacks(task);
    }

    /**
     * From now on follows the activity in front, for ads whose own activity has gone away.
     */
    public static void track(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (tracked == application) {
            return;
        }
        tracked = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { resumed = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * A full-screen ad over the activity (over the one in front when it is finishing): "Ad" in
     * white on blue, a tap on it runs onClick; a red "Close" button takes it down and runs onClose.
     *
     * @return the close button
     */
    public static Button show(Context context, final Runnable onClick, final Runnable onClose) {
        Activity activity = context instanceof Activity && !((Activity) context).isFinishing() ? (Activity) context : resumed;
        final FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setTextSize(48);
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(v -> onClick.run());
        ad.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(198, 40, 40));
        close.setOnClickListener(v -> {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
                onClose.run();
            }
        });
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return close;
    }

    /**
     * Draws a loaded banner: "Ad" in white on green; a tap on it runs onClick.
     */
    public static void banner(TextView view, final Runnable onClick) {
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(46, 125, 50));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> onClick.run());
    }
}
