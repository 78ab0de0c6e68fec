package cn.norrovia.core;

import android.content.Context;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The framework config, read from assets/norrovia_config.json when the application starts: the
 * SDK keys, the modules to load under their codes ("modules"), module check ("s_module_check")
 * and the ad slots ("advs").
 */
public class ULConfig {
    private static final String CONFIG_FILE = "norrovia_config.json";
    private static JsonObject configJsonObject;

    static void load(Context context) {
        // Read as UTF-8; the reader is closed either way.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            configJsonObject = Json.parse(reader).asObject();
        } catch (IOException e) {
            // Unchecked, so a missing config stops startup. getConfigJsonObject is null before
            // load.
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
        }
    }

    public static JsonObject getConfigJsonObject() {
        return configJsonObject;
    }

    /**
     * The ad slots: advId, type, groupId, gravity for banners, and the priority list of module
     * codes.
     */
    public static JsonArray getAdvArray() {
        // Throws when "advs" is missing or is not an array.
        return configJsonObject.get("advs").asArray();
    }
}
