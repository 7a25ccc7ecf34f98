/*
 * Holds name, sex, birth, nationality, num, address, issue, start and end date strings and a
 * success flag read from JSON, plus a url kept only locally. It is Serializable and read-only
 * except for url.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IdCardBean implements Serializable {
    @Expose
    private String address;
    @Expose
    private String birth;
    /**
     * Dates are kept as raw strings; no format is checked or parsed here.
     */
    @Expose
    private String end_date;
    @Expose
    private String issue;
    @Expose
    private String name;
    @Expose
    private String nationality;
    @Expose
    private String num;
    @Expose
    private String sex;
    @Expose
    private String start_date;
    @Expose
    private boolean success;
    private String url;

    public String getAddress() {
        return this.address;
    }

    public String getBirth() {
        return this.birth;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public String getIssue() {
        return this.issue;
    }

    public String getName() {
        return this.name;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getNum() {
        return this.num;
    }

    public String getSex() {
        return this.sex;
    }

    public String getStart_date() {
        return this.start_date;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
