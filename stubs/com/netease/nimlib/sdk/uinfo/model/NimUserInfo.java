/** Stand-in for the NIM SDK user profile. */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.Map;

/**
 * An interface in the SDK; this stub makes it a class, with an extra update method for
 * UserService.
 */
public class NimUserInfo {
    private final String account;
    private final Map<UserInfoFieldEnum, Object> fields = new EnumMap<>(UserInfoFieldEnum.class);

    public NimUserInfo(String account) {
        this.account = account;
    }

    public void update(Map<UserInfoFieldEnum, Object> values) {
        fields.putAll(values);
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return (String) fields.get(UserInfoFieldEnum.Name);
    }

    public String getAvatar() {
        return (String) fields.get(UserInfoFieldEnum.AVATAR);
    }

    public String getSignature() {
        return (String) fields.get(UserInfoFieldEnum.SIGNATURE);
    }
}
