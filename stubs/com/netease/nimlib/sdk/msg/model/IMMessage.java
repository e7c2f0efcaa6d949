/** Stand-in for the NIM SDK message: one peer-to-peer message; session and direction depend on who is logged in. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * The SDK declares IMMessage as an interface, got from MessageBuilder; this stub makes it a class
 * with a public constructor.
 */
public class IMMessage {
    private final long time = System.currentTimeMillis();
    private final String fromAccount;
    private final String toAccount;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;

    public IMMessage(String fromAccount, String toAccount, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    public boolean involves(String account) {
        return account != null && (account.equals(fromAccount) || account.equals(toAccount));
    }

    /** The other party of the conversation. */
    public String getSessionId() {
        return getDirect() == MsgDirectionEnum.Out ? toAccount : fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return fromAccount.equals(NIMClient.getService(AuthService.class).getAccount()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    public long getTime() {
        return time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getAttachStr() {
        return attachment == null ? null : attachment.toJson(false);
    }
}
