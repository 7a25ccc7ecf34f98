/*
 * Response wrapper holding a list of AuthAssortData categories; the list is null when data is
 * absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 认证分类
 */

public class AuthAssortBean extends BaseBean {

    @Expose
    private List<AuthAssortData> data;

    public List<AuthAssortData> getData() {
        return data;
    }
}
