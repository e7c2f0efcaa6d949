/** Stand-in for the NIM SDK auth service: holds the logged-in account of this device. */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private String account;

    /** Succeeds for a non-empty account and token; otherwise fails with 302 (bad credentials). */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(302, null);
        }
        account = info.getAccount();
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        account = null;
    }

    public String getAccount() {
        return account;
    }
}
