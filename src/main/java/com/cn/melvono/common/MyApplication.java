package com.cn.melvono.common;

import android.app.Application;

import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.wangyiyun.SessionHelper;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * Sets up what the screens expect before the first one opens: stored settings, toasts, the
 * activity list and the IM kit with the app's chat card.
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        ToastUtils.init(this);
        ActivityStackManager.getInstance().init(this);
        NimUIKit.init(this);
        SessionHelper.init();
    }
}
