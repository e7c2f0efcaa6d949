package com.netease.nimlib.sdk.uinfo.constant;

/** Stand-in for the NIM SDK user-profile fields. */
public enum UserInfoFieldEnum {
    Name, AVATAR, SIGNATURE
}
