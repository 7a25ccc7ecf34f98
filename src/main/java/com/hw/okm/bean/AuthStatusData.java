/*
 * Status record decoded from JSON. It pairs int states (idcard, industry, interest, vocation) with
 * matching public Info and Remark strings, and it adds int counters and limits such as post,
 * postMax and fansMax. The int fields are reached only through getters. The Info, Remark,
 * idcardName and idcardNum strings are public and can also be read or written directly. setIdcard
 * is the only setter; it lets code change the idcard state locally after decoding without waiting
 * for a new response.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AuthStatusData implements Serializable {

    @Expose
    private int creationNextPoint;
    @Expose
    private int creationPoint;
    /**
     * fans is a String while its limit fansMax is an int, so fans must be parsed before the two
     * can be compared.
     */
    @Expose
    private String fans;
    @Expose
    private int fansMax;
    @Expose
    private int feed;
    @Expose
    private int idcard;
    /**
     * These strings are public, unlike the int states, so code can assign them without a setter.
     */
    @Expose
    public String idcardName;
    @Expose
    public String idcardNum;
    @Expose
    public String idcardRemark;
    @Expose
    private int industry;
    @Expose
    public String industryInfo;
    @Expose
    public String industryRemark;
    @Expose
    private int interest;
    @Expose
    public String interestInfo;
    @Expose
    public String interestRemark;
    @Expose
    private int mobile;
    @Expose
    private int post;
    @Expose
    private int postMax;
    @Expose
    private int vocation;
    @Expose
    public String vocationInfo;
    @Expose
    public String vocationRemark;

    public int getCreationNextPoint() {
        return creationNextPoint;
    }

    public int getCreationPoint() {
        return creationPoint;
    }

    public String getFans() {
        return fans;
    }

    public int getFansMax() {
        return fansMax;
    }

    public int getFeed() {
        return feed;
    }

    public int getIdcard() {
        return idcard;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public String getIdcardRemark() {
        return idcardRemark;
    }

    public int getIndustry() {
        return industry;
    }

    public String getIndustryInfo() {
        return industryInfo;
    }

    public String getIndustryRemark() {
        return industryRemark;
    }

    public int getInterest() {
        return interest;
    }

    public String getInterestInfo() {
        return interestInfo;
    }

    public String getInterestRemark() {
        return interestRemark;
    }

    public int getMobile() {
        return mobile;
    }

    public int getPost() {
        return post;
    }

    public int getPostMax() {
        return postMax;
    }

    public int getVocation() {
        return vocation;
    }

    public String getVocationInfo() {
        return vocationInfo;
    }

    public String getVocationRemark() {
        return vocationRemark;
    }

    /**
     * Only the idcard state can be changed in place; every other int keeps its decoded value.
     */
    public void setIdcard(int idcard) {
        this.idcard = idcard;
    }
}
