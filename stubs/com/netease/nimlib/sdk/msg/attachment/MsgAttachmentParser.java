/** Stand-in for the NIM SDK parser that turns an attachment's JSON into the app's attachment class. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
