package cn.norrovia.core;

import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;

/**
 * Tells the game what became of its requests. Each result goes out once as the event
 * GAME_CALLBACK with {"cmd": "/c/openAdv" or "/c/closeAdv", "state": ..., "data": the request};
 * the states are show, click, close, ready and failed for an open request, success and failed for
 * a close.
 */
public class ULCallBackManager {
    public static final String GAME_CALLBACK = "eventGameCallBack";
    private static final String TAG = "ULCallBackManager";
    private static final ULCallBackManager instance = new ULCallBackManager();

    public static ULCallBackManager getInstance() {
        return instance;
    }

    /**
     * Starts the bookkeeping of one open request: it stays pending until it is shown or fails.
     */
    public void callBackInit(JsonObject advJson) {
        ULRequestManager.addRequestTask("/c/openAdv", advJson);
    }

    void callBack(String cmd, String state, JsonObject advJson) {
        // A null request sends nothing and clears nothing.
        if (advJson == null) {
            return;
        }
        // Only show and failed end a request; click, close and ready leave it pending.
        if ("show".equals(state) || "failed".equals(state)) {
            ULRequestManager.removeRequestTask(cmd, advJson);
        }
        ULLog.i(TAG, cmd + " " + state + ": " + advJson);
        ULEventDispatcher.getInstance().dispatchEventWith(GAME_CALLBACK,
                new JsonObject().add("cmd", cmd).add("state", state).add("data", advJson));
    }
}
