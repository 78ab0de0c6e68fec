package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain views that the module-check panels are built from.
 */
public class MCULModuleLayoutCreater {
    /**
     * Layout heights are in pixels, so rows are 120 px at any density.
     */
    private static final int ROW_HEIGHT = 120;

    /**
     * A panel: a vertical layout on a dark background.
     */
    public static LinearLayout getModuleCommonLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.DKGRAY);
        return layout;
    }

    /**
     * The panel's callback text.
     */
    public static TextView getModuleCommonText(Activity activity) {
        TextView text = new TextView(activity);
        text.setText("这里显示广告或者支付的回调信息");
        text.setTextColor(Color.WHITE);
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
        return text;
    }

    /**
     * Touches on the view stop there and do not reach the game below.
     */
    public static void setInterceptListener(View view) {
        // Returning true consumes every touch, so touches do not reach the game beneath. The
        // view's own touch handling, clicks included, does not run either.
        view.setOnTouchListener((v, event) -> true);
    }

    /**
     * A row of the panel.
     */
    public static LinearLayout getSameLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.LTGRAY);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
        return layout;
    }

    /**
     * A text in a row, white on blue.
     */
    public static TextView getSameText(Activity activity, String content) {
        TextView text = new TextView(activity);
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(21, 101, 192));
        // Width comes from weight. Two texts of weight 2 and one gap of weight 0.2 give each text
        // 2/4.2, about 48% of the row, and the gap about 5%.
        text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        return text;
    }

    /**
     * A gap between the texts of a row.
     */
    public static View getBlankView(Activity activity) {
        View view = new View(activity);
        // Weight 0.2 keeps the gap a tenth of a text's width.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.2f));
        return view;
    }
}
