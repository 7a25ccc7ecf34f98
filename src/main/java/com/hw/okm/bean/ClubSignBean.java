/*
 * Holds one club sign payload parsed by Gson: a list of ClubSignData entries plus income, ruleUrl
 * and totalSign strings, all read-only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ClubSignBean {
    @Expose
    private List<ClubSignData> clubSignList;
    @Expose
    private String income;
    @Expose
    private String ruleUrl;
    @Expose
    private String totalSign;

    public List<ClubSignData> getClubSignList() {
        return clubSignList;
    }

    public String getIncome() {
        return income;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getTotalSign() {
        return totalSign;
    }
}
