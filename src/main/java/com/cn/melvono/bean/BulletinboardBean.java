package com.cn.melvono.bean;

/**
 * One bulletin row: title for the ticker, content (rich text) or url to open.
 */
public class BulletinboardBean {
    private String title;
    private String content;
    private String url;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUrl() { return url; }
}
