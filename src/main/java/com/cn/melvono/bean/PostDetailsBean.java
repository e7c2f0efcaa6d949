/*
 * Declares only nested types for reading comments and replies. PostDetailsBean and
 * LeaveMessagePageInfoBean have no fields or methods of their own and serve only as enclosing
 * names, as in PostDetailsBean.LeaveMessagePageInfoBean.ListBean.
 */
package com.cn.melvono.bean;

import java.util.List;

/**
 * Comment shapes of the older post detail answer, as PostDetailsAdapter and CommentBackAdapter
 * read them (same fields as LeaveMessageBean).
 */
public class PostDetailsBean {

    public static class LeaveMessagePageInfoBean {

        /**
         * Unlike LeaveMessageBean.ListBean it has no id or userId, so a comment read through this
         * type cannot be matched to its author's id.
         */
        public static class ListBean {
            private String content;
            private String nickname;
            private String avatarUrl;
            private String createTime;
            /**
             * Same int flags as LeaveMessageBean's comments; each reads 0 when never set.
             */
            private int isShow;
            private int isDynamicUser;
            private int likeStatus;
            private int likeCount;
            /**
             * Null until set; replies form one flat list per comment.
             */
            private List<LeaveMessageReplyVOListBean> leaveMessageReplyVOList;

            public String getContent() { return content; }
            public String getNickname() { return nickname; }
            public String getAvatarUrl() { return avatarUrl; }
            public String getCreateTime() { return createTime; }
            public int getIsShow() { return isShow; }
            public int getIsDynamicUser() { return isDynamicUser; }
            public int getLikeStatus() { return likeStatus; }
            public int getLikeCount() { return likeCount; }
            public List<LeaveMessageReplyVOListBean> getLeaveMessageReplyVOList() { return leaveMessageReplyVOList; }

            /**
             * A reply has no id, userId or isShow, only display fields, like counts and
             * targetUserNickname.
             */
            public static class LeaveMessageReplyVOListBean {
                private String content;
                private String nickname;
                private String avatarUrl;
                private String createTime;
                private int isDynamicUser;
                private int likeStatus;
                private int likeCount;
                private String targetUserNickname;

                public String getContent() { return content; }
                public String getNickname() { return nickname; }
                public String getAvatarUrl() { return avatarUrl; }
                public String getCreateTime() { return createTime; }
                public int getIsDynamicUser() { return isDynamicUser; }
                public int getLikeStatus() { return likeStatus; }
                public int getLikeCount() { return likeCount; }
                public String getTargetUserNickname() { return targetUserNickname; }
            }
        }
    }
}
