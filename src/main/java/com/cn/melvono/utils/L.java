/*
 * Writes error-level log lines under the fixed "melvono" tag unless a tag is given.
 */
package com.cn.melvono.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class L {
    private static final String TAG = "melvono";

    public static void e(String msg) { Log.e(TAG, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
