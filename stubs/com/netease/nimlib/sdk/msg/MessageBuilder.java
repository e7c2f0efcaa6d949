/** Stand-in for the NIM SDK message factory: messages from the logged-in account to a peer. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    /**
     * The SDK's version also takes a SessionTypeEnum; this stub builds only peer-to-peer messages.
     */
    public static IMMessage createTextMessage(String sessionId, String text) {
        return new IMMessage(me(), sessionId, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, MsgAttachment attachment) {
        return new IMMessage(me(), sessionId, MsgTypeEnum.custom, "", attachment);
    }

    private static String me() {
        return NIMClient.getService(AuthService.class).getAccount();
    }
}
