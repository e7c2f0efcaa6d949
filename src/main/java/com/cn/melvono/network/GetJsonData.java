package com.cn.melvono.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads one key of a JSON object.
 */
public class GetJsonData {

    /** The value under key: a string as it is, an object or array as its JSON text; null if absent. */
    public static String getJsonData(String json, String key) {
        JsonObject object = GsonUtils.getPerson(json, JsonObject.class);
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
