/*
 * Carries one dynamic's fields with only getters, so callers cannot change it. Most fields match
 * QueryListBean.ContentBean by name and type. This one adds status, title and imageUrl but has no
 * latitude, longitude, sex or introduction.
 */
package com.cn.melvono.bean;

/**
 * One dynamic (topic, post or activity) as returned by detail.
 */
public class DynamicConditionBean {
    private String dynamicId;
    private String userId;
    private int type;
    /**
     * Like the other ints it reads 0 when never set, so 0 cannot be told apart from an unset
     * value.
     */
    private int status;
    private String title;
    private String content;
    private String imageUrl;
    private String address;
    /**
     * Kept as the String received; no date parsing happens here.
     */
    private String createTime;
    private int likeCount;
    private int likeStatus;
    private String nickname;
    private String avatarUrl;
    private String profession;
    private String goodAt;
    private String interest;
    private String postLabelName;
    private String activityTime;
    private String activityAddress;
    /**
     * Paired with activityCost; when only one of the two was set, the other reads 0 or null.
     */
    private int activityCostType;
    private String activityCost;

    public String getDynamicId() { return dynamicId; }
    public String getUserId() { return userId; }
    public int getType() { return type; }
    public int getStatus() { return status; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImageUrl() { return imageUrl; }
    public String getAddress() { return address; }
    public String getCreateTime() { return createTime; }
    public int getLikeCount() { return likeCount; }
    public int getLikeStatus() { return likeStatus; }
    public String getNickname() { return nickname; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getProfession() { return profession; }
    public String getGoodAt() { return goodAt; }
    public String getInterest() { return interest; }
    public String getPostLabelName() { return postLabelName; }
    public String getActivityTime() { return activityTime; }
    public String getActivityAddress() { return activityAddress; }
    public int getActivityCostType() { return activityCostType; }
    public String getActivityCost() { return activityCost; }
}
