/*
 * Wraps one private SharedPreferences file named "melvono", held in a static field. Every getter
 * and setter uses that field, so init must run before any of them. The put methods use apply,
 * which writes to disk asynchronously.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store; the Application calls init(Context) first.
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so that the static field does not hold on to an
        // activity.
        sp = context.getApplicationContext().getSharedPreferences("melvono", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) { return sp.getString(key, defValue); }
    public static void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public static boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
    public static void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    public static int getInt(String key, int defValue) { return sp.getInt(key, defValue); }
    public static void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }

    /** True when key holds a non-empty value: logging out writes "Authorization" = "". */
    public static boolean contains(String key) {
        Object value = sp.getAll().get(key);
        // A stored empty string counts as absent. Any other stored value, including false or 0,
        // counts as present.
        return value != null && !"".equals(value);
    }
}
