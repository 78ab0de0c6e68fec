package cn.norrovia.utils;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * JSON and array helpers shared by the framework and its modules.
 */
public class ULTool {

    /**
     * The value under key as a string (a non-string value in its JSON form); def when the object
     * is null or the key is missing.
     */
    public static String GetJsonVal(JsonObject json, String key, String def) {
        JsonValue value = json == null ? null : json.get(key);
        if (value == null) {
            return def;
        }
        // A JSON null under the key gives the text "null", not def; the number 5 gives "5".
        return value.isString() ? value.asString() : value.toString();
    }

    /**
     * The boolean under key; def when the object is null or the key is missing or not a boolean.
     */
    public static boolean GetJsonValBoolean(JsonObject json, String key, boolean def) {
        JsonValue value = json == null ? null : json.get(key);
        // The string "true" is not a boolean here and gives def.
        return value != null && value.isBoolean() ? value.asBoolean() : def;
    }

    /**
     * Returns the very array passed; with no arguments, an empty array.
     */
    public static String[] getStrArray(String... values) {
        return values;
    }
}
