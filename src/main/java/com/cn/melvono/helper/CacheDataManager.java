/*
 * Measures and empties the app's internal and external cache directories: both public methods
 * apply the recursive helpers size and clear to the two directories the Context gives, and either
 * directory may be null or absent.
 */
package com.cn.melvono.helper;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories.
 */
public class CacheDataManager {

    /** Total size of the internal and external cache directories, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        double size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Under 1024 bytes in total reports "0K" rather than a byte count.
        if (size < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = -1;
        // Divides by 1024 per step and stops at GB: 3,355,443 bytes becomes 3276.8, then 3.2 with
        // unit index 1, giving "3.2MB"; 2048 GB stays "2048.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // A fixed locale keeps '.' as the decimal mark on every device.
        return String.format(Locale.CHINA, "%.1f%s", size, units[unit]);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what dir holds; dir itself stays. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses first so a directory is emptied before its own delete, which fails on a
                // non-empty directory.
                clear(child);
                child.delete();
            }
        }
    }
}
