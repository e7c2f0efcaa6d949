package com.cn.melvono.bean;

/**
 * The "activityPublishDTO" part of a type-3 publish request. Unset fields stay null and Gson
 * leaves them out, so either cost or costType is sent.
 */
public class ActivityPublishDTOBean {
    private String activityTime;
    private String address;
    private String content;
    private String cost;
    private Integer costType;
    private String imageUrl;

    public void setActivityTime(String activityTime) { this.activityTime = activityTime; }
    public void setAddress(String address) { this.address = address; }
    public void setContent(String content) { this.content = content; }
    public void setCost(String cost) { this.cost = cost; }
    public void setCostType(Integer costType) { this.costType = costType; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
