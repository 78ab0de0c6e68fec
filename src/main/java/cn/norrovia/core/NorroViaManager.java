package cn.norrovia.core;

import android.app.Activity;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.modulecheck.MCULManager;
import cn.norrovia.module.sdk.ULAccountTask;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Starts the framework on the splash screen: creates the modules that the config names, serves
 * the game's "/c/openAdv" requests, and disposes the modules at the end.
 */
public class NorroViaManager {
    private static final String TAG = "NorroViaManager";
    private static final String MODULE_PACKAGE = "cn.norrovia.module.sdk.";

    /**
     * The loaded modules by the code that the config gives them, in config order.
     */
    static final Map<String, ULModuleBaseAdv> modules = new LinkedHashMap<>();
    static Activity gameActivity;

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static Collection<ULModuleBaseAdv> getModules() {
        return modules.values();
    }

    /**
     * Called by ULSplashActivity: loads the modules, opens the module-check panels when the config
     * turns them on, and requests the config's first splash slot (no slot: the splash goes away).
     */
    static void start() {
        // Runs before any module is created or any request is served.
        ULAccountTask.init();
        // Registered before the modules load, so the splash request below and any game request
        // that arrives while modules initialise both reach openAdv.
        ULEventDispatcher.getInstance().addEventListener("/c/openAdv", 0,
                event -> openAdv(((JsonValue) event.data).asObject()));
        for (JsonObject.Member member : ULConfig.getConfigJsonObject().get("modules").asObject()) {
            // The class is the package prefix plus the config value: {"Admob": "AdmobSdk"} loads
            // cn.norrovia.module.sdk.AdmobSdk under code "Admob". A class that is not a
            // ULModuleBaseAdv throws ClassCastException here.
            ULModuleBaseAdv module = (ULModuleBaseAdv) create(MODULE_PACKAGE + member.getValue().asString());
            if (module == null) {
                ULLog.e(TAG, "module class missing: " + member.getValue().asString());
                continue;
            }
            // Set before any hook runs, because showNextAdv uses it to find this module's place in
            // a slot's priority list.
            module.moduleCode = member.getName();
            // Put before the init hooks, so a module already finds itself in the map during its
            // own initialisation.
            modules.put(member.getName(), module);
            module.onConstructorAdv();
            module.initModuleAdv();
            module.onInitModule();
            ULLog.i(TAG, "module " + member.getName() + " initialised");
        }
        // Comes after the loop because the panels are built only for modules that are already
        // loaded.
        if (ULConfig.getConfigJsonObject().getBoolean("s_module_check", false)) {
            MCULManager.showModuleCheck(gameActivity);
        }
        for (JsonValue adv : ULConfig.getAdvArray()) {
            // Only the first "splash" slot is opened. Returning keeps the splash screen up until
            // that request is answered; a failure takes it down through failed().
            if ("splash".equals(adv.asObject().getString("type", ""))) {
                openAdv(new JsonObject().add("advId", adv.asObject().getString("advId", "")));
                return;
            }
        }
        ULSplashActivity.removeULSplash();
    }

    /**
     * The game's "/c/openAdv": counts the request, holds it open and gives it to the slot's
     * providers.
     */
    private static void openAdv(JsonObject advJson) {
        ULLog.i(TAG, "openAdv: " + advJson);
        String advId = ULTool.GetJsonVal(advJson, "advId", "");
        // Counted before any provider sees the request. An unknown advId still counts, with "" for
        // type and groupId.
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "",
                ULModuleBaseAdv.getBaseAdvInfoTypeById(advId), "totalAdvRequest", "",
                ULModuleBaseAdv.getBaseAdvInfoGroupIdById(advId), advId, ULTool.GetJsonVal(advJson, "tag", ""), ""));
        // Marked pending before dispatch, since a provider may answer at once and its show or
        // failed answer clears the entry.
        ULCallBackManager.getInstance().callBackInit(advJson);
        ULModuleBaseAdv.dispatchAdv(advJson, null);
    }

    /**
     * Modules are disposed while the map and the listeners still exist. Clearing eventsMap last
     * also drops the "/c/openAdv" listener.
     */
    static void dispose() {
        for (ULModuleBaseAdv module : modules.values()) {
            module.onDisposeModule();
        }
        MCULManager.removeView();
        modules.clear();
        gameActivity = null;
        ULRequestManager.clear();
        ULEventDispatcher.getInstance().eventsMap.clear();
    }

    /**
     * Calls modules in config order and skips those that do not implement type.
     */
    static <T> void forEach(Class<T> type, Consumer<T> call) {
        for (ULModuleBaseAdv module : modules.values()) {
            if (type.isInstance(module)) {
                call.accept(type.cast(module));
            }
        }
    }

    /**
     * A new instance of the named class, or null when there is no such class.
     */
    public static Object create(String className) {
        try {
            // Needs a no-argument constructor. Only a missing class gives null; a class that
            // cannot be built throws.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
