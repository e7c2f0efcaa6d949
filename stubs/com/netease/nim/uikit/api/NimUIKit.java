/** Stand-in for the NetEase IM UIKit facade, over the in-memory NIMClient. */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> HOLDERS = new HashMap<>();
    private static Context context;

    /** Starts a fresh IM for this process. */
    public static void init(Context c) {
        context = c.getApplicationContext();
        NIMClient.init();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    public static void startP2PSession(Context c, String account) {
        c.startActivity(new Intent(c, P2PMessageActivity.class).putExtra("account", account));
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        HOLDERS.put(attach, holder);
    }

    /** The holder registered for the attachment's class; text holder for plain messages. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        Class<? extends MsgViewHolderBase> holder = attachment == null ? null : HOLDERS.get(attachment.getClass());
        return holder == null ? MsgViewHolderText.class : holder;
    }
}
