/*
 * Read-only profile apart from the no-disturb flag, which has a setter but no getter.
 */
package com.cn.melvono.bean;

/**
 * The signed-in user's profile (getUserInfo), kept in SPUtils under "userBean".
 */
public class UserBean {
    private String id;
    private String phone;
    private String nickname;
    private String avatarUrl;
    private String sex;
    private String profession;
    private String goodAt;
    private String interest;
    private String introduction;
    private String invitationCode;
    /**
     * 0 when never set, as idNodisturbing is false.
     */
    private int inviteCount;
    /** This device's IM no-disturb state, set locally before saving. */
    private boolean idNodisturbing;

    public String getId() { return id; }
    public String getPhone() { return phone; }
    public String getNickname() { return nickname; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getSex() { return sex; }
    public String getProfession() { return profession; }
    public String getGoodAt() { return goodAt; }
    public String getInterest() { return interest; }
    public String getIntroduction() { return introduction; }
    public String getInvitationCode() { return invitationCode; }
    public int getInviteCount() { return inviteCount; }
    /**
     * Changes only this object; nothing here writes it back to storage.
     */
    public void setIdNodisturbing(boolean idNodisturbing) { this.idNodisturbing = idNodisturbing; }
}
