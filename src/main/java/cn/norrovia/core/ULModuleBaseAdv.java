package cn.norrovia.core;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.HashSet;
import java.util.Set;

/**
 * An ad-network module. NorroViaManager creates the modules that the config names; a slot's
 * request goes as "eventShow" + module code + kind + "Adv" to the first module of the slot's
 * priority list that is loaded and has not disabled the slot's type, and the module reports the
 * result through the show* methods.
 */
public abstract class ULModuleBaseAdv {
    private static final String TAG = "ULModuleBaseAdv";

    /**
     * Constant names are "type" plus the capitalised config type ("banner" gives typeBanner);
     * dispatchAdv compares disabledTypes against these names.
     */
    public enum advType {
        typeSplash, typeVideo, typeInterstitial, typeBanner, typeUrl, typeIcon, typeGift, typeEmbedded
    }

    /**
     * The code that the config loads this module under, such as "Admob".
     */
    String moduleCode;
    /**
     * advType names, such as "typeVideo".
     */
    private final Set<String> disabledTypes = new HashSet<>();

    public abstract void initModuleAdv();

    public abstract void onConstructorAdv();

    public abstract void showSplashAdv(JsonValue data);

    public abstract void showVideoAdv(JsonValue data);

    public abstract void showBannerAdv(JsonValue data);

    public abstract void showInterstitialAdv(JsonValue data);

    public abstract void showGiftAdv(JsonValue data);

    public abstract void showIconAdv(JsonValue data);

    public abstract void showUrlAdv(JsonValue data);

    public abstract void showEmbeddedAdv(JsonValue data);

    public abstract void closeAdv(JsonValue data);

    public abstract void onShowSuccess(advType type);

    public abstract void onShowFailed(advType type);

    public abstract void onShowCancel(advType type);

    public abstract void onInitModule();

    public abstract void onDisposeModule();

    public abstract String onJsonAPI(String jsonData);

    public abstract JsonObject onResultChannelInfo(JsonObject backData);

    public abstract String onJsonRpcCall(String jsonRpcJsonString);

    /**
     * The module is skipped for these types when a slot's providers are tried.
     */
    public void setDisableAdvPriority(advType... types) {
        for (advType type : types) {
            // Calls add up; nothing removes a type again.
            disabledTypes.add(type.name());
        }
    }

    /**
     * The first slot with this advId, or null when none has it.
     */
    public static JsonObject getBaseAdvInfoObjById(String advId) {
        for (JsonValue adv : ULConfig.getAdvArray()) {
            if (adv.asObject().getString("advId", "").equals(advId)) {
                return adv.asObject();
            }
        }
        return null;
    }

    /**
     * The slot's type ("splash", "video", "interstitial", "banner"...); "" for an unknown slot.
     */
    public static String getBaseAdvInfoTypeById(String advId) {
        return ULTool.GetJsonVal(getBaseAdvInfoObjById(advId), "type", "");
    }

    public static String getBaseAdvInfoGroupIdById(String advId) {
        return ULTool.GetJsonVal(getBaseAdvInfoObjById(advId), "groupId", "");
    }

    /**
     * Gives the request to the first provider after the module coded after (all of them when
     * after is null) in the slot's priority list that is loaded, has not disabled the slot's type
     * and listens for the event; with none left, or no such slot, the request fails.
     */
    static void dispatchAdv(JsonObject advJson, String after) {
        JsonObject adv = getBaseAdvInfoObjById(ULTool.GetJsonVal(advJson, "advId", ""));
        if (adv != null) {
            String type = adv.getString("type", "");
            // "interstitial" gives kind "Interstitial" and event kind "Inter"; for module "Admob"
            // a "video" slot sends "eventShowAdmobVideoAdv". An empty type gives "".
            String kind = type.isEmpty() ? "" : Character.toUpperCase(type.charAt(0)) + type.substring(1);
            String eventKind = "Interstitial".equals(kind) ? "Inter" : kind;
            // With after set, only codes listed after it are tried. If after is not in the list,
            // nothing is tried and the request fails.
            boolean passed = after == null;
            for (JsonValue code : adv.get("priority").asArray()) {
                ULModuleBaseAdv module = NorroViaManager.modules.get(code.asString());
                // dispatchEventWith is false when the module has no listener for the event, so
                // such a module is passed over.
                if (passed && module != null && !module.disabledTypes.contains("type" + kind)
                        && ULEventDispatcher.getInstance().dispatchEventWith("eventShow" + code.asString() + eventKind + "Adv", advJson)) {
                    return;
                }
                // Updated after the check, so the module named after is never tried again.
                passed |= code.asString().equals(after);
            }
        }
        ULLog.e(TAG, "no provider left for " + advJson);
        // Reached for an unknown slot and when the priority list is exhausted.
        failed(advJson);
    }

    /**
     * Answers the open request with a failure; a failed splash takes the splash screen down.
     */
    static void failed(JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/openAdv", "failed", advJson);
        // A failed splash request must take the splash screen down, or it would stay over the
        // game.
        if (advJson != null && "splash".equals(getBaseAdvInfoTypeById(ULTool.GetJsonVal(advJson, "advId", "")))) {
            ULSplashActivity.removeULSplash();
        }
    }

    public void showAdv(advType type, JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/openAdv", "show", advJson);
    }

    public void showClicked(advType type, JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/openAdv", "click", advJson);
    }

    public void showClose(advType type, JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/openAdv", "close", advJson);
    }

    public void showReady(advType type, JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/openAdv", "ready", advJson);
    }

    public void showFailed(advType type, JsonObject advJson) {
        failed(advJson);
    }

    /**
     * With isStopDispatch the request fails here; else the next provider of the slot gets it.
     */
    public void showNextAdv(advType type, JsonObject advJson, boolean isStopDispatch) {
        // A module-check request carries isStopDispatch, so its failure shows only that module's
        // result.
        if (isStopDispatch) {
            failed(advJson);
        } else {
            dispatchAdv(advJson, moduleCode);
        }
    }

    public void showCloseResultSuccess(JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/closeAdv", "success", advJson);
    }

    public void showCloseResultFailed(JsonObject advJson) {
        ULCallBackManager.getInstance().callBack("/c/closeAdv", "failed", advJson);
    }
}
