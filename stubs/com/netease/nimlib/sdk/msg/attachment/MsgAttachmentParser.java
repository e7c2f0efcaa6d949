package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM SDK parser that turns an attachment's JSON into the app's attachment class. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
