package cn.norrovia.core;

import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game's requests that have not been answered yet, by command and advId.
 */
public class ULRequestManager {
    /**
     * A concurrent set, because answers may arrive on any thread.
     */
    private static final Set<String> requestTasks = ConcurrentHashMap.newKeySet();

    private static String key(String cmd, JsonObject json) {
        // "/c/openAdv" with advId "video_1" gives "/c/openAdv:video_1". Requests for the same
        // advId share one entry, and the first answer clears it.
        return cmd + ":" + ULTool.GetJsonVal(json, "advId", "");
    }

    static void addRequestTask(String cmd, JsonObject json) {
        requestTasks.add(key(cmd, json));
    }

    static void removeRequestTask(String cmd, JsonObject json) {
        requestTasks.remove(key(cmd, json));
    }

    static void clear() {
        requestTasks.clear();
    }

    /**
     * @return true while the game's cmd request for the advId in json has no answer.
     */
    public static boolean getRequestTaskState(String cmd, JsonObject json) {
        return requestTasks.contains(key(cmd, json));
    }
}
