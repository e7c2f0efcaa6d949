package com.cn.melvono.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * Sharing to WeChat through the system share intent (no WeChat SDK in this build).
 */
public class WxShareUtils {
    private static final String WECHAT = "com.tencent.mm";

    public static boolean isWeixinAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands title, description and link to WeChat; appId, thumb and scene are for its SDK and unused. */
    public static void shareWeb(Context context, String appId, String url, String title, String description, Bitmap thumb, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WECHAT)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
