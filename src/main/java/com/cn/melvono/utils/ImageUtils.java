/*
 * Draws a view into a bitmap and writes it as a PNG through MediaStore into Pictures/melvono,
 * showing a toast for success or failure.
 */
package com.cn.melvono.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures of views to the gallery.
 */
public class ImageUtils {

    /** Draws view into a bitmap and stores it as a PNG in Pictures/melvono. */
    public static void code(View view, Context context) {
        // The size is at least 1×1 because createBitmap throws on a zero width or height, which a
        // view that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        // The timestamp gives each saved file a distinct display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "melvono_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/melvono");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Errors from opening or writing the stream, checked or runtime, land in the catch and
        // show the failure toast.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.show("已保存到相册");
        } catch (IOException | RuntimeException e) {
            ToastUtils.show("保存失败");
        }
    }
}
