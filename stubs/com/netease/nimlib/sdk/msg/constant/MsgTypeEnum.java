package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM SDK message kinds. */
public enum MsgTypeEnum {
    text, image, custom
}
