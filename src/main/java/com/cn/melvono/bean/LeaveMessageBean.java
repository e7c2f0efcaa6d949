/*
 * Maps one page of comments on a dynamic. Each ListBean is a comment with its author, like state
 * and visibility flag, and holds its replies inline, so one page gives whole threads.
 */
package com.cn.melvono.bean;

import java.util.List;

/**
 * Page of comments on a dynamic, each with all of its replies (leave_message_page_list).
 */
public class LeaveMessageBean {
    private List<ListBean> list;
    /**
     * Taken as sent, not counted from list, so it need not equal list.size().
     */
    private int total;

    public List<ListBean> getList() { return list; }
    /**
     * This is the only count here; no page size or page number is kept.
     */
    public int getTotal() { return total; }

    public static class ListBean {
        private String id;
        private String userId;
        private String nickname;
        private String avatarUrl;
        private String content;
        private String createTime;
        /** 1 normal, 0 deleted, 2 hidden. */
        private int isShow;
        /**
         * An int flag kept as received; like isShow and likeStatus it reads 0 when absent.
         */
        private int isDynamicUser;
        private int likeStatus;
        private int likeCount;
        /**
         * Null until set; replies to other replies sit in this same flat list, told apart by
         * targetUserNickname.
         */
        private List<LeaveMessageReplyVOListBean> leaveMessageReplyVOList;

        public String getId() { return id; }
        public String getUserId() { return userId; }
        public String getNickname() { return nickname; }
        public String getAvatarUrl() { return avatarUrl; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public int getIsShow() { return isShow; }
        public int getIsDynamicUser() { return isDynamicUser; }
        public int getLikeStatus() { return likeStatus; }
        public int getLikeCount() { return likeCount; }
        public List<LeaveMessageReplyVOListBean> getLeaveMessageReplyVOList() { return leaveMessageReplyVOList; }

        /**
         * A reply carries the comment's fields except isShow and the reply list, plus
         * targetUserNickname, so only a whole comment has a visibility flag.
         */
        public static class LeaveMessageReplyVOListBean {
            private String id;
            private String userId;
            private String nickname;
            private String avatarUrl;
            private String content;
            private String createTime;
            private int isDynamicUser;
            private int likeStatus;
            private int likeCount;
            /** Null for a reply to the comment itself. */
            private String targetUserNickname;

            public String getId() { return id; }
            public String getUserId() { return userId; }
            public String getNickname() { return nickname; }
            public String getAvatarUrl() { return avatarUrl; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
            public int getIsDynamicUser() { return isDynamicUser; }
            public int getLikeStatus() { return likeStatus; }
            public int getLikeCount() { return likeCount; }
            public String getTargetUserNickname() { return targetUserNickname; }
        }
    }
}
