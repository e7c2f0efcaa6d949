/*
 * Maps a page of feedback: each ListBean holds the user's text, its time and a list of replies,
 * each reply only a content string.
 */
package com.cn.melvono.bean;

import java.util.List;

/**
 * Page of the user's feedback entries with the official replies.
 */
public class FeedbackBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String content;
        private String createTime;
        /**
         * Null until set, so readers check it before iterating.
         */
        private List<OpinionOperListBean> opinionOperList;

        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public List<OpinionOperListBean> getOpinionOperList() { return opinionOperList; }

        /** One official reply. */
        public static class OpinionOperListBean {
            private String content;

            public String getContent() { return content; }
        }
    }
}
