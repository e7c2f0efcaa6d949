/*
 * Base of the one-key login auth page configs: a subclass gets the activity and auth helper
 * through the constructor and builds the page in configAuthPage, with an optional onResume hook.
 */
package com.cn.melvono.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置的基类: init picks the config for a UI type (6 = the custom XML layout).
 */
public abstract class BaseUIConfig {
    public static final int CUSTOM_XML = 6;

    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * Any type other than CUSTOM_XML yields null, so a caller must check the result before calling
     * configAuthPage.
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return type == CUSTOM_XML ? new CustomXmlConfig(activity, authHelper) : null;
    }

    public abstract void configAuthPage();

    public void onResume() {
    }
}
