package com.cn.melvono.wangyiyun;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The chat card (topic, invitation or activity) shown by MsgViewHolderQuery. Its JSON is kept
 * under "title" of the attachment, next to the attachment type.
 */
public class QueryAttachment implements MsgAttachment {
    /** 1 topic, 2 invitation, 3 activity */
    int type;
    private String content;
    private String address;
    private String createTime;
    private String textMessage;
    private String userId;

    public static QueryAttachment parse(String json) {
        return new Gson().fromJson(json, QueryAttachment.class);
    }

    @Override
    public String toJson(boolean send) {
        JsonObject json = new JsonObject();
        json.addProperty("type", CustomAttachmentType.RedPacket);
        json.add("title", new Gson().toJsonTree(this));
        return json.toString();
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public String getUserId() {
        return userId;
    }
}
