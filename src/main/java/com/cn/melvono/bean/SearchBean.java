package com.cn.melvono.bean;

/**
 * A search hit in the chat history: sender name and avatar, message text, time in milliseconds.
 */
public class SearchBean {
    private long time;
    private String name;
    private String contest;
    private String tAvatar;

    public long getTime() { return time; }
    public String getName() { return name; }
    public String getContest() { return contest; }
    public String gettAvatar() { return tAvatar; }
    public void setTime(long time) { this.time = time; }
    public void setName(String name) { this.name = name; }
    public void setContest(String contest) { this.contest = contest; }
    public void settAvatar(String tAvatar) { this.tAvatar = tAvatar; }
}
