package com.cn.melvono.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

public class CopyAndPaste {
    /**
     * 复制粘贴、剪贴板
     *
     * @param content 复制内容数据
     * @param context 上下文环境
     */
    public static void copy(String content, Context context) {
        //得到剪贴板管理器
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null content throws here, because the text is trimmed before storing.
        cbm.setText(content.trim());
        // The toast reads the clipboard back, so it shows the text as stored.
        Toast.makeText(context, Paste(context), Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取剪贴板内容
     *
     * @param context
     */
    public static String Paste(Context context) {
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clip = cbm.getText(); //通过getText方法获取到剪贴板的内容
        // A clipboard that holds no text reads as "".
        return clip == null ? "" : clip.toString().trim();
    }

}
