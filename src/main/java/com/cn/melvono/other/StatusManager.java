package com.cn.melvono.other;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Loading indicator of a screen: a progress dialog shown while a request runs.
 */
public final class StatusManager {

    private ProgressDialog mDialog;

    public void showLoading(Activity activity) {
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = new ProgressDialog(activity);
            mDialog.setMessage("加载中...");
        }
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
