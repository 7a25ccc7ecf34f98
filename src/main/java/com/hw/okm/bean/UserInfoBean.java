/*
 * Gson model carrying a uid, a userCookie string and a nested UserInfoData, plus the openid,
 * wxopenid, thirdType, name and icon fields.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UserInfoBean {
    @Expose
    private long uid;
    @Expose
    private String userCookie;
    @Expose
    private UserInfoData userInfo;

    @Expose
    private String openid;
    @Expose
    private int thirdType;
    @Expose
    private String wxopenid;
    @Expose
    private String name;
    @Expose
    private String icon;

    /**
     * getData and getUserInfo both return the same userInfo field, so setUserInfo changes what
     * both of them return.
     */
    public UserInfoData getData() {
        return userInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public int getThirdType() {
        return thirdType;
    }

    public long getUid() {
        return uid;
    }

    public String getUserCookie() {
        return userCookie;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    /**
     * Only uid, userCookie and userInfo can be set; openid, wxopenid, thirdType, name and icon
     * change only through parsing.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserCookie(String userCookie) {
        this.userCookie = userCookie;
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }
}
