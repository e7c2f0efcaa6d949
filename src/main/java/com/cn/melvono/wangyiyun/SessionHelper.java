/*
 * Registers the chat card with the NIM SDK: its view holder with the UI kit, and a parser that
 * turns an incoming attachment string back into a QueryAttachment when its "type" is
 * CustomAttachmentType.RedPacket. Call init before cards are received or shown, so that both
 * registrations are in place.
 */
package com.cn.melvono.wangyiyun;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Chat set-up: the card message (CustomAttachmentType.RedPacket) is parsed into QueryAttachment
 * and shown by MsgViewHolderQuery.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(QueryAttachment.class, MsgViewHolderQuery.class);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(attach -> {
            // The string has the shape written by QueryAttachment.toJson: the type number plus the
            // card's own fields under "title".
            JsonObject json = JsonParser.parseString(attach).getAsJsonObject();
            if (json.get("type").getAsInt() == CustomAttachmentType.RedPacket) {
                // toString of the "title" element gives its JSON text back, which Gson reads into
                // the card.
                return QueryAttachment.parse(json.get("title").toString());
            }
            // Any other type gives null, so this parser builds no attachment for it.
            return null;
        });
    }

    /**
     * A plain customization with no extra settings, used for one-to-one chats.
     */
    public static SessionCustomization getP2pCustomization() {
        return new SessionCustomization();
    }
}
