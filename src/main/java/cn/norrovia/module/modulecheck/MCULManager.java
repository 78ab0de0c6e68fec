/*
 * showModuleCheck builds one vertical container holding a panel for each loaded module that has a
 * panel class, in config order, and lays it over the given activity. removeView tears every panel
 * down and detaches the container from its parent.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULModuleBaseAdv;

import java.util.ArrayList;
import java.util.List;

/**
 * Module check: over the game activity, the panel of each loaded module that has one (class "MC"
 * + the module's class name in this package).
 */
public class MCULManager {
    /**
     * The activity of the last showModuleCheck call; removeView does not clear it.
     */
    public static Activity sActivity;
    private static final List<MCULBase> panels = new ArrayList<>();
    private static LinearLayout container;

    public static void showModuleCheck(Activity activity) {
        sActivity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        for (ULModuleBaseAdv module : NorroViaManager.getModules()) {
            // A module of class X gets the panel cn.norrovia.module.modulecheck.MCX; with no such
            // class it gets no panel.
            MCULBase panel = (MCULBase) NorroViaManager.create(
                    MCULManager.class.getPackage().getName() + ".MC" + module.getClass().getSimpleName());
            if (panel != null) {
                panel.initView();
                container.addView(panel.getGroupLayout());
                panels.add(panel);
            }
        }
        // Added on top of the activity's content, full width and only as tall as the panels.
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void removeView() {
        for (MCULBase panel : panels) {
            panel.removeView();
        }
        panels.clear();
        // This also works when showModuleCheck never ran, since the container is then null and the
        // list empty.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }
}
