/*
 * Adds a UserData list under data to BaseBean; it is null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FollowRecommendBean extends BaseBean {

    @Expose
    private List<UserData> data;

    public List<UserData> getData() {
        return data;
    }
}
