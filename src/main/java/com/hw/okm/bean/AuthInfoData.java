/*
 * Record of fifteen values decoded from JSON, all of them read-only. Fourteen are strings, among
 * them the companyImg, officeImg, otherImg and vocationImg image fields, and one is the int
 * display. There are no setters, so values change only when a new instance is decoded. Absent keys
 * leave the strings null and display at 0. Every field is a String or int, and the class is
 * Serializable, so a whole instance can be passed where Java serialization is used.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AuthInfoData implements Serializable {

    @Expose
    private String additional;
    @Expose
    private String company;
    @Expose
    private String companyImg;
    /**
     * Kept as an int rather than a boolean; it is 0 when the key is missing.
     */
    @Expose
    private int display;
    @Expose
    private String industry;
    @Expose
    private String industryInfo;
    @Expose
    private String interest;
    @Expose
    private String officeImg;
    @Expose
    private String operatorName;
    @Expose
    private String operatorTel;
    @Expose
    private String otherImg;
    @Expose
    private String position;
    @Expose
    private String vocation;
    @Expose
    private String vocationDesc;
    @Expose
    private String vocationImg;

    public String getAdditional() {
        return additional;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyImg() {
        return companyImg;
    }

    public int getDisplay() {
        return display;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryInfo() {
        return industryInfo;
    }

    public String getInterest() {
        return interest;
    }

    public String getOfficeImg() {
        return officeImg;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorTel() {
        return operatorTel;
    }

    public String getOtherImg() {
        return otherImg;
    }

    public String getPosition() {
        return position;
    }

    public String getVocation() {
        return vocation;
    }

    public String getVocationDesc() {
        return vocationDesc;
    }

    public String getVocationImg() {
        return vocationImg;
    }
}
