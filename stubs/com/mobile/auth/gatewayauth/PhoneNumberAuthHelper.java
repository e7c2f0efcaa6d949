/**
 * Stand-in for the Aliyun one-tap login helper. There is no carrier here, so no phone-number token is ever
 * issued: getLoginToken opens the auth page (LoginAuthActivity) with the registered custom layout and reports
 * code 600001 (page shown); leaving the page with Back reports 700000 (cancelled).
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    TokenResultListener listener;
    AuthRegisterXmlConfig xmlConfig;
    AuthUIConfig uiConfig;
    Activity page;
    private final PnsReporter reporter = new PnsReporter();
    private String sdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        sdkInfo = secret;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Only XML configs are kept; there are no view configs to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** The page opens at once, so the timeout is never reached. */
    public void getLoginToken(Context context, int timeoutMs) {
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    static PhoneNumberAuthHelper get() {
        return instance;
    }

    void report(boolean success, String code, String msg) {
        if (listener != null) {
            String json = new TokenRet(code, msg).toJson();
            if (success) {
                listener.onTokenSuccess(json);
            } else {
                listener.onTokenFailed(json);
            }
        }
    }
}
