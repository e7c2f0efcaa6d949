/** Stand-in for the NIM SDK message kinds. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, custom
}
