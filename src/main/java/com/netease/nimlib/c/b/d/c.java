/*
 * Processes a batch response of message packets once response.n() holds. Each packet is converted
 * at most once per uuid, and the resulting messages are grouped by session key and passed to the k
 * and j helpers. Per-session notifications are then built and delivered together. All state lives
 * in local maps: sessionMessages keeps each session's messages in arrival order, and
 * sessionSenders keeps the c(6) value of the latest incoming packet per session. Whether the batch
 * counts as offline (see d) chooses the notification branch when sessionReadAck is off, and
 * decides whether acknowledgement requests are sent at the end.
 */
package com.netease.nimlib.c.b.d;

import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.d.a_2;
import com.netease.nimlib.c.d.e.j;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.c_2;
import com.netease.nimlib.j.b_2;
import com.netease.nimlib.o.g;
import com.netease.nimlib.o.k;
import com.netease.nimlib.o.q_2;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c extends i_2 {
    @Override
    public void a(a_2 response) {
        // Responses failing n() are dropped without parsing, notifications or acknowledgements.
        if (!response.n()) {
            return;
        }
        boolean isOffline = d(response);
        // The cast requires every response routed here to be a j; any other subtype throws
        // ClassCastException.
        List<com.netease.nimlib.push.packet.b.c> packets = ((j) response).a();
        HashMap sessionMessages = new HashMap();
        HashMap sessionSenders = new HashMap();
        ArrayList messages = new ArrayList();
        ArrayList<com.netease.nimlib.push.packet.b.c> messagePackets = new ArrayList<>();
        HashSet uuids = new HashSet(packets.size());
        for (com.netease.nimlib.push.packet.b.c packet : packets) {
            // skip packets whose message uuid was already handled in this batch
            if (!uuids.contains(packet.c(11))) {
                // Field 13 is set to 1 on each first-seen packet before the hook and the
                // conversion see it.
                packet.a(13, 1);
                a(packet);
                com.netease.nimlib.o.c message = g.b(packet, false);
                // Packets that convert to null get no session entry, record no uuid and are left
                // out of the logged count, yet they still reach the acknowledgement step, which
                // walks the full packets list.
                if (message != null) {
                    String sessionKey = g.b(packet);
                    ArrayList sessionList = (ArrayList) sessionMessages.get(sessionKey);
                    if (sessionList == null) {
                        sessionList = new ArrayList();
                        sessionMessages.put(sessionKey, sessionList);
                    }
                    sessionList.add(message);
                    // A later incoming packet overwrites an earlier one for the same session, and
                    // a session with only outgoing messages has no entry, so its later lookup
                    // returns null.
                    if (message.getDirect() != MsgDirectionEnum.Out) {
                        sessionSenders.put(sessionKey, packet.c(6));
                    }
                    uuids.add(message.getUuid());
                    messages.add(message);
                    messagePackets.add(packet);
                }
            }
        }
        // A null or empty uuidSet leaves filtered false and the whole list is passed on; otherwise
        // the list reduced by k.a with that set is passed.
        Set<String> uuidSet = k.g(messages);
        boolean filtered = false;
        if (uuidSet != null && !uuidSet.isEmpty()) {
            filtered = true;
        }
        if (filtered) {
            com.netease.nimlib.o.j.a(k.a(messages, uuidSet));
        } else {
            com.netease.nimlib.o.j.a(messages);
        }
        // These calls receive the unfiltered packets and messages whatever the filtering above
        // decided.
        k.b(messagePackets);
        k.c(messages);
        k.d(messages);
        ArrayList<q_2> notifications = new ArrayList<>();
        for (String str : (Set<String>) sessionMessages.keySet()) {
            // Every session is checked against the same uuidSet; result.a() gates building a
            // notification and result.b() gates the k.f call, and both can happen for one session.
            k.a result = k.b((ArrayList) sessionMessages.get(str), uuidSet);
            if (result.a()) {
                ArrayList<com.netease.nimlib.o.c> sessionList = (ArrayList) result.b;
                // With sessionReadAck on, the g.a path runs for offline and online batches alike;
                // with it off, only online batches take the final branch.
                if (c_2.g().sessionReadAck) {
                    q_2 createSessionMarkReadNotification = g.a(sessionList, (String) sessionSenders.get(str));
                    if (createSessionMarkReadNotification != null) {
                        notifications.add(createSessionMarkReadNotification);
                    }
                } else if (isOffline) {
                    q_2 createSessionMarkReadNotification2 = g.a(sessionList, (String) sessionSenders.get(str));
                    if (createSessionMarkReadNotification2 != null) {
                        notifications.add(createSessionMarkReadNotification2);
                    }
                } else {
                    g.b(sessionList);
                    com.netease.nimlib.i.b.b(sessionList);
                    // Only the last element of the session's list yields a notification on this
                    // branch.
                    q_2 lastNotification = k.a(sessionList.get(sessionList.size() - 1));
                    if (lastNotification != null) {
                        notifications.add(lastNotification);
                    }
                }
            }
            if (result.b()) {
                k.f(result.a);
            }
        }
        // Notifications from all sessions are delivered in one call, which is skipped when none
        // were built.
        if (!notifications.isEmpty()) {
            com.netease.nimlib.i.b.e(notifications);
        }
        if (isOffline) {
            a(packets, response.l());
        }
        // The count is of converted messages after uuid dedup, before any uuidSet filtering.
        b_2.B("received " + (isOffline ? "offline" : "roaming") + " messages, count=" + messages.size());
    }

    /**
     * Empty per-packet hook, called before conversion on each first-seen packet; subclasses may
     * override it.
     */
    protected void a(com.netease.nimlib.push.packet.b.c packet) {
    }

    /**
     * Only q() equal to 4 counts as offline; the log line calls every other batch roaming.
     */
    protected boolean d(a_2 response) {
        return response.q() == 4;
    }

    /**
     * Builds up to two requests: type-0 packets add every e(12) id, type-1 packets add only the
     * largest id per c(1) key, and other types are ignored. Example: type-1 ids 5, 9, 7 under key
     * A plus type-0 ids 3, 4 give ids [3, 4] and latestIds {A: 9}.
     */
    protected void a(List<com.netease.nimlib.push.packet.b.c> list, int i) {
        ArrayList ids = new ArrayList(list.size());
        HashMap latestIds = new HashMap();
        for (com.netease.nimlib.push.packet.b.c packet : list) {
            long id = packet.e(12);
            int type = packet.d(0);
            if (type == 0) {
                ids.add(Long.valueOf(id));
            } else if (type == 1) {
                String sessionId = packet.c(1);
                Long latest = (Long) latestIds.get(sessionId);
                // Keeping the maximum makes the result independent of packet order within the
                // batch.
                if (latest == null || latest.longValue() < id) {
                    latestIds.put(sessionId, Long.valueOf(id));
                }
            }
        }
        if (!ids.isEmpty()) {
            com.netease.nimlib.c.c.d.a request = new com.netease.nimlib.c.c.d.a();
            request.a((byte) 7);
            request.b((byte) 2);
            request.a(ids);
            f_2.a().a(request, com.netease.nimlib.c.f.b.d);
        }
        if (!latestIds.isEmpty()) {
            // Only the per-key maxima are sent; the keys themselves are not part of the list.
            ArrayList latestList = new ArrayList(latestIds.values());
            com.netease.nimlib.c.c.d.a request2 = new com.netease.nimlib.c.c.d.a();
            request2.a((byte) 8);
            request2.b((byte) 3);
            request2.a(latestList);
            // The caller passes response.l() here; zero or a negative value leaves it off the
            // request.
            if (i > 0) {
                request2.a(i);
            }
            f_2.a().a(request2, com.netease.nimlib.c.f.b.d);
        }
    }
}
