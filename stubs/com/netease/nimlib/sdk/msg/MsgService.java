/**
 * Stand-in for the NIM SDK message service: every message sent on this device, in order, seen from
 * the logged-in account (its sessions, recent contacts and unread counts).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    /** account -> (peer -> unread messages from that peer) */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    public MsgAttachment parseAttachment(String attach) {
        return parser.parse(attach);
    }

    /** Fails with 1000 when nobody is logged in. */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (me() == null) {
            return new InvocationFuture<>(1000, null);
        }
        messages.add(msg);
        unreadOf(msg.getToAccount()).merge(msg.getFromAccount(), 1, Integer::sum);
        return new InvocationFuture<>(200, null);
    }

    /** The session's messages, oldest first. */
    public List<IMMessage> queryMessageList(String account) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : mine()) {
            if (m.getSessionId().equals(account)) {
                list.add(m);
            }
        }
        return list;
    }

    /** One entry per session, newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        for (IMMessage m : mine()) {
            last.remove(m.getSessionId());
            last.put(m.getSessionId(), m);
        }
        List<RecentContact> list = new ArrayList<>();
        for (IMMessage m : last.values()) {
            Integer n = unreadOf(me()).get(m.getSessionId());
            list.add(0, new RecentContact(m.getSessionId(), m.getContent(), m.getTime(), n == null ? 0 : n));
        }
        return new InvocationFuture<>(200, list);
    }

    /**
     * Messages of the logged-in account whose text contains the keyword (any case), sent by one of
     * fromAccounts (null or empty: anyone) at or before time, newest first, at most limit.
     */
    public InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit) {
        List<IMMessage> list = new ArrayList<>();
        String key = keyword.toLowerCase(Locale.ROOT);
        List<IMMessage> all = mine();
        for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
            IMMessage m = all.get(i);
            if (m.getTime() <= time && m.getContent().toLowerCase(Locale.ROOT).contains(key)
                    && (fromAccounts == null || fromAccounts.isEmpty() || fromAccounts.contains(m.getFromAccount()))) {
                list.add(m);
            }
        }
        return new InvocationFuture<>(200, list);
    }

    public void clearUnreadCount(String account) {
        unreadOf(me()).remove(account);
    }

    public void clearAllUnreadCount() {
        unreadOf(me()).clear();
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (int n : unreadOf(me()).values()) {
            total += n;
        }
        return total;
    }

    private List<IMMessage> mine() {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.involves(me())) {
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, Integer> unreadOf(String account) {
        return unread.computeIfAbsent(String.valueOf(account), k -> new HashMap<>());
    }

    private static String me() {
        return NIMClient.getService(AuthService.class).getAccount();
    }
}
