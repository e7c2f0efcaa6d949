package com.cn.melvono.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    /** The object in json, or null when json is empty or not valid. */
    public static <T> T getPerson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The elements of a JSON array; an empty list when json is empty or not an array. */
    public static <T> List<T> getPersons(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        JsonArray array = getPerson(json, JsonArray.class);
        if (array != null) {
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }
}
