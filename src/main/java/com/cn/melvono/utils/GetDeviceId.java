/*
 * Returns the ANDROID_ID setting. When that is null, it returns a name-based UUID derived from the
 * build fingerprint, which gives the same value on every call on one build.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device identifier sent as platformCode.
 */
public class GetDeviceId {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes()).toString();
    }
}
