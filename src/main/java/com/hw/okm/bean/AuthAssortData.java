/*
 * One category made of a title and its list of AuthAssortSubData entries. That list stays null if
 * the sub key is missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 认证分类
 */
public class AuthAssortData {

    @Expose
    private List<AuthAssortSubData> sub;

    @Expose
    private String title;

    public List<AuthAssortSubData> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }
}
