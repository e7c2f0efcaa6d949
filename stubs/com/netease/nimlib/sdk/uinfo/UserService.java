/** Stand-in for the NIM SDK user service: profiles kept per account on this device. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    /** Updates the logged-in account's profile; fails with 1000 when nobody is logged in. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = NIMClient.getService(AuthService.class).getAccount();
        if (me == null) {
            return new InvocationFuture<>(1000, null);
        }
        profile(me).update(fields);
        return new InvocationFuture<>(200, null);
    }

    /** One profile per account, in the order asked; an account that set nothing has empty fields. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            list.add(profile(account));
        }
        return new InvocationFuture<>(200, list);
    }

    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(users.values());
    }

    private NimUserInfo profile(String account) {
        return users.computeIfAbsent(account, NimUserInfo::new);
    }
}
