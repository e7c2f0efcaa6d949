/*
 * Hides the soft keyboard through InputMethodManager, using the window token of whichever view
 * currently has focus.
 */
package com.cn.melvono.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hjq.dialog.base.BaseDialog;

/**
 * Hides the soft keyboard.
 */
public class KeyBoardUtils {

    public static void hideInputForce(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing is focused, the decor view's token is used, so the call still targets this
        // activity's window.
        hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** For a dialog being cancelled: the keyboard may belong to its input field. */
    public static void KeyBoardCancel(BaseDialog dialog, Activity activity) {
        // The dialog has its own window, so its focused view is hidden first. The activity's
        // keyboard is then hidden as well.
        View focus = dialog.getCurrentFocus();
        if (focus != null) {
            hide(activity, focus);
        }
        hideInputForce(activity);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
