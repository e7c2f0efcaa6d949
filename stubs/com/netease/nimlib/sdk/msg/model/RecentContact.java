/** Stand-in for the NIM SDK recent-contact entry: a session's last message and unread count. */
package com.netease.nimlib.sdk.msg.model;

/**
 * An interface in the SDK; this stub makes it a plain class that MsgService builds.
 */
public class RecentContact {
    private final String contactId;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContact(String contactId, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
