/*
 * Maps a page of map items near a point, with the last flag as received. Each ContentBean is a
 * list entry whose layout follows getItemType, which returns type. It is also a ClusterItem for
 * ClusterOverlay, which places it by getPosition and loads getUrl, the avatar, as its cluster
 * image. Server fields are plain getters and setters; the map position and the selection flag are
 * local state.
 */
package com.cn.melvono.bean;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.melvono.calculateClusters.ClusterItem;

import java.io.Serializable;
import java.util.List;

/**
 * Page of map items near a point (queryList). content is null when there are none.
 */
public class QueryListBean {
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() { return content; }
    public boolean isLast() { return last; }

    /**
     * One map item: type 0 a person, 1 topic, 2 post, 3 activity. mLatLng (set by the map, not
     * sent by the server) is transient so the bean stays Serializable and out of Gson's JSON.
     */
    public static class ContentBean implements ClusterItem, MultiItemEntity, Serializable {
        private String dynamicId;
        private String userId;
        /**
         * Also returned by getItemType; reads 0, the person kind, when never set.
         */
        private int type;
        /**
         * latitude and longitude have getters but no setters, and getPosition does not read them,
         * so the position must be supplied through setmLatLng.
         */
        private double latitude;
        private double longitude;
        private String content;
        private String address;
        private String createTime;
        /**
         * likeCount and likeStatus have setters, so a like can be applied to the bean in place;
         * nothing here keeps the two consistent.
         */
        private int likeCount;
        private int likeStatus;
        private String nickname;
        private String sex;
        private String avatarUrl;
        private String introduction;
        private String profession;
        private String goodAt;
        private String interest;
        private String postLabelName;
        private String activityTime;
        private String activityAddress;
        private int activityCostType;
        private String activityCost;
        /** Selected card in MapDialog. */
        private boolean aBoolean;
        /**
         * Null until setmLatLng runs. ClusterOverlay passes getPosition() to
         * Projection.toScreenLocation and MarkerOptions.position, so every item needs it set
         * first. Being transient, it is lost when the bean goes through Java serialization and
         * must be set again.
         */
        private transient LatLng mLatLng;

        @Override
        public LatLng getPosition() { return mLatLng; }

        /**
         * ClusterOverlay loads the first item's URL in each cluster, so a cluster's picture is
         * that item's avatar.
         */
        @Override
        public String getUrl() { return avatarUrl; }

        /**
         * The same type number is the item type a multi-type adapter picks its layout by.
         */
        @Override
        public int getItemType() { return type; }

        public void setmLatLng(LatLng mLatLng) { this.mLatLng = mLatLng; }
        /**
         * Nothing here clears aBoolean on other items; each bean holds only its own flag.
         */
        public boolean isaBoolean() { return aBoolean; }
        public void setaBoolean(boolean aBoolean) { this.aBoolean = aBoolean; }

        public String getDynamicId() { return dynamicId; }
        public void setDynamicId(String dynamicId) { this.dynamicId = dynamicId; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public int getLikeCount() { return likeCount; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public int getLikeStatus() { return likeStatus; }
        public void setLikeStatus(int likeStatus) { this.likeStatus = likeStatus; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getIntroduction() { return introduction; }
        public void setIntroduction(String introduction) { this.introduction = introduction; }
        public String getProfession() { return profession; }
        public void setProfession(String profession) { this.profession = profession; }
        public String getGoodAt() { return goodAt; }
        public void setGoodAt(String goodAt) { this.goodAt = goodAt; }
        public String getInterest() { return interest; }
        public void setInterest(String interest) { this.interest = interest; }
        public String getPostLabelName() { return postLabelName; }
        public void setPostLabelName(String postLabelName) { this.postLabelName = postLabelName; }
        public String getActivityTime() { return activityTime; }
        public void setActivityTime(String activityTime) { this.activityTime = activityTime; }
        public String getActivityAddress() { return activityAddress; }
        public void setActivityAddress(String activityAddress) { this.activityAddress = activityAddress; }
        public int getActivityCostType() { return activityCostType; }
        public void setActivityCostType(int activityCostType) { this.activityCostType = activityCostType; }
        public String getActivityCost() { return activityCost; }
        public void setActivityCost(String activityCost) { this.activityCost = activityCost; }
    }
}
