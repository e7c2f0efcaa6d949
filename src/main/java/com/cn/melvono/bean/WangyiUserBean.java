package com.cn.melvono.bean;

/**
 * IM credentials from register: accid (the user id) and its IM token.
 */
public class WangyiUserBean {
    private String accid;
    private String token;

    public String getAccid() { return accid; }
    public String getToken() { return token; }
}
