/*
 * Holds fields read from a login result: a token, a perfectStatus int, an isFillInvitationCode
 * string and a userId. Each field has a plain getter and setter with no validation or conversion.
 */
package com.cn.melvono.bean;

public class Loginbean {
    private String token;
private int perfectStatus;
    private String isFillInvitationCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    public String getIsFillInvitationCode() {
        return isFillInvitationCode;
    }

    public void setIsFillInvitationCode(String isFillInvitationCode) {
        this.isFillInvitationCode = isFillInvitationCode;
    }

    /**
     * Being a primitive long, userId reads as 0 until setUserId is called.
     */
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
