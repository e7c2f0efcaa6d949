package com.cn.melvono.bean;

/**
 * The "postPublishDTO" part of a type-2 publish request. Unset fields stay null and are left out.
 */
public class PostPublishDTOBean {
    private String content;
    private String postLabelId;
    private String imageUrl;

    public void setContent(String content) { this.content = content; }
    public void setPostLabelId(String postLabelId) { this.postLabelId = postLabelId; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
