/*
 * Account profile filled by Gson and marked Serializable, so it can go into an Intent extra or be
 * written to disk by CacheManager. name, icon, description, wechat and qq have setters, so screens
 * can update the local copy after an edit, a bind or an unbind. createTime and mobile come only
 * from the parsed reply. The class does not fix the unit of createTime.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Account data of a login. wechat and qq are blank when that account is not bound.
 */
public class UserInfoData implements Serializable {
    @Expose
    private String name;
    @Expose
    private String icon;
    @Expose
    private String description;
    @Expose
    private long createTime;
    @Expose
    private String mobile;
    @Expose
    private String wechat;
    @Expose
    private String qq;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
