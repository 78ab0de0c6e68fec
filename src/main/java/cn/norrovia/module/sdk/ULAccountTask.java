package cn.norrovia.module.sdk;

import cn.norrovia.core.ULLog;
import cn.norrovia.events.ULEventDispatcher;

/**
 * Ad statistics: every "eventULAccountTask" record and every postData call is reported as one log
 * line. A record is "3", the module, the ad kind, the stage, a message, the group id, the advId,
 * the request's tag and a trailing field.
 */
public class ULAccountTask {
    private static final String TAG = "ULAccountTask";

    /**
     * event.data must be a String[]; any other type throws ClassCastException inside the listener.
     */
    public static void init() {
        ULEventDispatcher.getInstance().addEventListener("eventULAccountTask", 0,
                event -> postData((String[]) event.data));
    }

    public static void postData(String[] data) {
        // Empty fields keep their commas: {"3", "", "video"} logs "3,,video".
        ULLog.i(TAG, "postData: " + String.join(",", data));
    }
}
