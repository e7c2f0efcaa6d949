package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM SDK custom message attachment. */
public interface MsgAttachment {
    String toJson(boolean send);
}
