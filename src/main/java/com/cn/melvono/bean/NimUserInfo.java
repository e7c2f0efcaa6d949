/*
 * Mutable holder for one chat contact row; every field stays null until its setter runs.
 */
package com.cn.melvono.bean;

/**
 * A chat contact row: name, last message text and avatar.
 */
public class NimUserInfo {
    private String name;
    /**
     * Named getContent, so its accessors are getGetContent and setGetContent.
     */
    private String getContent;
    private String avatar;

    public String getName() { return name; }
    public String getGetContent() { return getContent; }
    public String getAvatar() { return avatar; }
    public void setName(String name) { this.name = name; }
    public void setGetContent(String getContent) { this.getContent = getContent; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
