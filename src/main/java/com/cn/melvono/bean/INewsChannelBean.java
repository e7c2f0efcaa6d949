/*
 * Maps a page of notifications. Each ContentBean is one notification with its kind and read state,
 * plus a nested MessageContentBean describing the sender and the dynamic it concerns.
 */
package com.cn.melvono.bean;

import java.util.List;

/**
 * Page of notifications (message_info). content is null when there are none.
 */
public class INewsChannelBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private String id;
        private String messageId;
        /** 1 liked your dynamic, 2 liked your comment or reply, 3 commented, 4 replied. */
        private int type;
        /** 1 = unread. */
        private int status;
        private String createTime;
        /**
         * Null until set, like every object field here, so read it through a null check.
         */
        private MessageContentBean messageContent;

        public String getId() { return id; }
        public String getMessageId() { return messageId; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        public String getCreateTime() { return createTime; }
        public MessageContentBean getMessageContent() { return messageContent; }

        /**
         * Its type describes the dynamic, not the notification: a notification of outer type 1 can
         * carry inner type 2 for a post.
         */
        public static class MessageContentBean {
            /** The dynamic's type: 1 topic, 2 post, 3 activity. */
            private int type;
            /**
             * Together with the inner type, names the dynamic the notification is about.
             */
            private String dynamicId;
            private String sendUserNickname;
            private String sendUserAvatarUrl;
            private String profession;
            private String title;
            private String content;

            public int getType() { return type; }
            public String getDynamicId() { return dynamicId; }
            public String getSendUserNickname() { return sendUserNickname; }
            public String getSendUserAvatarUrl() { return sendUserAvatarUrl; }
            public String getProfession() { return profession; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
        }
    }
}
